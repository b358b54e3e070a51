// Stand-in for the platform runtime.
package kd.bos.entity.property;

public class ModifierIdProp extends FieldProp {
    private final FieldProp modifierProp;

    public ModifierIdProp(String name, String displayName, FieldProp modifierProp) {
        super(name, displayName);
        this.modifierProp = modifierProp;
    }

    public FieldProp getModifierProp() {
        return modifierProp;
    }
}
