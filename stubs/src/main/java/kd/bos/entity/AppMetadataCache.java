// Stand-in for the platform runtime.
package kd.bos.entity;

import java.util.*;

public class AppMetadataCache {
    private static final Map<String, AppInfo> APPS = new HashMap<>();

    public static void register(String appNumber, String appId) { APPS.put(appNumber, new AppInfo(appId)); }

    public static AppInfo getAppInfo(String appNumber) { return APPS.get(appNumber); }

    public static class AppInfo {
        private final String id;

        AppInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
