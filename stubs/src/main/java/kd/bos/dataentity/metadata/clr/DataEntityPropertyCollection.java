// Stand-in for the platform runtime.
package kd.bos.dataentity.metadata.clr;

import java.util.*;

import kd.bos.dataentity.metadata.*;

public class DataEntityPropertyCollection extends ArrayList<IDataEntityProperty> {
    public IDataEntityProperty get(String name) {
        return stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public List<ISimpleProperty> getSimpleProperties(boolean includeInherited) {
        return stream().filter(ISimpleProperty.class::isInstance).map(ISimpleProperty.class::cast).toList();
    }

    public List<ICollectionProperty> getCollectionProperties(boolean includeInherited) {
        return stream().filter(ICollectionProperty.class::isInstance).map(ICollectionProperty.class::cast).toList();
    }
}
