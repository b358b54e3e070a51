// Stand-in for the platform runtime.
package kd.bos.entity.property;

public class ModifyDateProp extends FieldProp {
    public ModifyDateProp(String name) { super(name); }
}
