// Stand-in for the platform runtime.
package kd.bos.data;

import java.util.*;

import kd.bos.dataentity.entity.*;

public class ParameterHelper {
    private static final Map<String, DynamicObject> USER_OPTIONS = new HashMap<>();

    public static void setUserOption(long userId, String entityId, DynamicObject option) {
        USER_OPTIONS.put(userId + "/" + entityId, option);
    }

    public static DynamicObject getUserOption(long userId, String entityId) {
        return USER_OPTIONS.get(userId + "/" + entityId);
    }
}
