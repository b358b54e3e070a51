// Stand-in for the platform runtime.
package kd.bos.entity.property;

public class MainOrgProp extends FieldProp {
    public MainOrgProp(String name, String displayName) {
        super(name, displayName);
    }
}
