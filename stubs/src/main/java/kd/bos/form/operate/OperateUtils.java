// Stand-in for the platform runtime.
package kd.bos.form.operate;

import java.util.*;

import kd.bos.entity.*;

public class OperateUtils {
    public static Map<String, List<String>> getAllOperate(String entityId) {
        Map<String, List<String>> byType = new HashMap<>();
        EntityMetadataCache.getDataEntityType(entityId).getOperations().forEach((key, operation) ->
                byType.computeIfAbsent((String) operation.get("type"), type -> new ArrayList<>()).add(key));
        return byType;
    }
}
