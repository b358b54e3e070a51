// Stand-in for the platform runtime.
package kd.bos.mvc;

import kd.bos.dataentity.entity.*;
import kd.bos.dataentity.metadata.*;
import kd.bos.entity.*;

public class FormDataModel {
    private final MainEntityType dataEntityType;
    private DynamicObject dataEntity;
    private boolean dataChanged;

    public FormDataModel(MainEntityType dataEntityType) {
        this.dataEntityType = dataEntityType;
        this.dataEntity = new DynamicObject(dataEntityType);
    }

    public MainEntityType getDataEntityType() { return dataEntityType; }

    public DynamicObject getDataEntity() { return dataEntity; }

    public DynamicObject getDataEntity(boolean includeEntry) { return dataEntity; }

    public void setDataEntity(DynamicObject dataEntity) { this.dataEntity = dataEntity; }

    public IDataEntityProperty getProperty(String name) { return dataEntityType.getProperties().get(name); }

    public Object getValue(String name) { return dataEntity.get(name); }

    /**
     * Only sets the value and the changed flag; the platform model also raises property-changed
     * events to plugins.
     */
    public void setValue(String name, Object value) {
        dataEntity.set(name, value);
        dataChanged = true;
    }

    public DynamicObject createNewEntryRow(String entryName) {
        ICollectionProperty entry = (ICollectionProperty) getProperty(entryName);
        DynamicObject row = new DynamicObject(entry.getItemType());
        dataEntity.getRows(entryName).add(row);
        dataChanged = true;
        return row;
    }

    public void clearNoDataRow() {
        for (ICollectionProperty entry : dataEntityType.getProperties().getCollectionProperties(true)) {
            dataEntity.getRows(entry.getName()).removeIf(row -> entry.getItemType().getProperties().stream()
                    .allMatch(p -> row.get(p.getName()) == null));
        }
    }

    public boolean isDataChanged() { return dataChanged; }

    public void setDataChanged(boolean dataChanged) { this.dataChanged = dataChanged; }
}
