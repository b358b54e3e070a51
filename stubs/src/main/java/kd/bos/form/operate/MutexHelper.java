// Stand-in for the platform runtime.
package kd.bos.form.operate;

import java.util.*;

public class MutexHelper {
    private static final Map<String, String> LOCKS = new HashMap<>();
    private static boolean openIntentLocks;

    public static boolean isOpenIntentLocks() { return openIntentLocks; }

    public static void setOpenIntentLocks(boolean open) { openIntentLocks = open; }

    /**
     * Always succeeds and replaces any holder; the platform refuses held locks.
     */
    public static void lock(String lockType, String entityId, Object pk, String pageId) {
        LOCKS.put(lockType + "/" + entityId + "/" + pk, pageId);
    }

    public static String getLockPage(String lockType, String entityId, Object pk) {
        return LOCKS.get(lockType + "/" + entityId + "/" + pk);
    }

    public static Map<String, String> getLocks() { return LOCKS; }
}
