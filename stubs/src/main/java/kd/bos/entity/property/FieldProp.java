// Stand-in for the platform runtime.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.*;

public class FieldProp implements ISimpleProperty {
    private final String name;

    public FieldProp(String name) { this.name = name; }

    @Override
    public String getName() { return name; }
}
