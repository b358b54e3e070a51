// Stand-in for the platform runtime.
package kd.bos.dataentity.entity;

import java.util.*;

import kd.bos.dataentity.metadata.*;

public class DynamicObject {
    private final IDataEntityType type;
    private final Map<String, Object> values = new HashMap<>();
    private boolean fromDatabase;
    private Object pkValue;

    public DynamicObject(IDataEntityType type) {
        this.type = type;
        for (ICollectionProperty entry : type.getProperties().getCollectionProperties(true)) {
            values.put(entry.getName(), new ArrayList<DynamicObject>());
        }
    }

    public IDataEntityType getDataEntityType() { return type; }

    public Object get(String name) { return values.get(name); }

    public void set(String name, Object value) { values.put(name, value); }

    @SuppressWarnings("unchecked")
    public List<DynamicObject> getRows(String entryName) { return (List<DynamicObject>) values.get(entryName); }

    public Object getPkValue() { return pkValue; }

    public void setPkValue(Object pkValue) { this.pkValue = pkValue; }

    /**
     * Returns the object itself in this stub, unlike the platform, where this gives a separate
     * DataEntityState that holds flags such as fromDatabase.
     */
    public DynamicObject getDataEntityState() { return this; }

    public boolean getFromDatabase() { return fromDatabase; }

    public void setFromDatabase(boolean fromDatabase) { this.fromDatabase = fromDatabase; }

    public DynamicObject copy() {
        DynamicObject copy = new DynamicObject(type);
        copy.pkValue = pkValue;
        copy.fromDatabase = fromDatabase;
        values.forEach((name, value) -> copy.values.put(name, value instanceof List<?> rows
                ? new ArrayList<>(rows.stream().map(row -> ((DynamicObject) row).copy()).toList()) : value));
        return copy;
    }
}
