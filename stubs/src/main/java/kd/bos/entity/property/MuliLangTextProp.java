// Stand-in for the platform runtime.
package kd.bos.entity.property;

public class MuliLangTextProp extends FieldProp {
    public MuliLangTextProp(String name) { super(name); }
}
