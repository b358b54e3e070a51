// Stand-in for the platform runtime.
package kd.bos.form.operate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.EntityMetadataCache;

public class OperateUtils {
    public static Map<String, List<String>> getAllOperate(String entityId) {
        Map<String, List<String>> byType = new HashMap<>();
        EntityMetadataCache.getDataEntityType(entityId).getOperations().forEach((key, operation) ->
                byType.computeIfAbsent((String) operation.get("type"), type -> new ArrayList<>()).add(key));
        return byType;
    }
}
