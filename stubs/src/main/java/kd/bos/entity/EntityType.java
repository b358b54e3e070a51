// Stand-in for the platform runtime.
package kd.bos.entity;

import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public class EntityType implements IDataEntityType {
    private final String name;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public EntityType(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    @Override
    public DataEntityPropertyCollection getProperties() { return properties; }
}
