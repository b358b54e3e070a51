// Stand-in for the platform runtime.
package kd.bos.servicehelper.permission;

import java.util.*;

public class PermissionServiceHelper {
    private static final Set<String> GRANTS = new HashSet<>();

    public static void grant(long userId, String appId, String entityId, String permItemId) {
        GRANTS.add(userId + "/" + appId + "/" + entityId + "/" + permItemId);
    }

    /**
     * Checks only this stub's grant calls, not platform roles.
     */
    public static boolean hasSpecificPerm(long userId, String appId, String entityId, String permItemId) {
        return GRANTS.contains(userId + "/" + appId + "/" + entityId + "/" + permItemId);
    }
}
