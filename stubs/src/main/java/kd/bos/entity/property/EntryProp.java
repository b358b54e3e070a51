// Stand-in for the platform runtime.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.*;

public class EntryProp implements ICollectionProperty {
    private final String name;
    private final IDataEntityType itemType;

    public EntryProp(String name, IDataEntityType itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    @Override
    public String getName() { return name; }

    @Override
    public IDataEntityType getItemType() { return itemType; }
}
