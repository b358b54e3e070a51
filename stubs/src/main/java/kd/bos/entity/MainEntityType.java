// Stand-in for the platform runtime.
package kd.bos.entity;

import java.util.*;

import kd.bos.dataentity.metadata.*;
import kd.bos.dataentity.metadata.clr.*;

public class MainEntityType implements IDataEntityType {
    private final String name;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();
    private final PermissionControlType permissionControlType = new PermissionControlType();
    private final Map<String, Map<String, Object>> operations = new LinkedHashMap<>();
    private String mainOrg;

    public MainEntityType(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    @Override
    public DataEntityPropertyCollection getProperties() { return properties; }

    public String getMainOrg() { return mainOrg; }

    public void setMainOrg(String mainOrg) { this.mainOrg = mainOrg; }

    public PermissionControlType getPermissionControlType() { return permissionControlType; }

    public Map<String, Object> addOperation(String key, String type, String name) {
        Map<String, Object> operation = new HashMap<>();
        operation.put("type", type);
        operation.put("name", name);
        operations.put(key, operation);
        return operation;
    }

    public Map<String, Map<String, Object>> getOperations() { return operations; }

    public static class PermissionControlType {
        private boolean anonymousUserControl;

        public boolean isAnonymousUserControl() {
            return anonymousUserControl;
        }

        public void setAnonymousUserControl(boolean anonymousUserControl) {
            this.anonymousUserControl = anonymousUserControl;
        }
    }
}
