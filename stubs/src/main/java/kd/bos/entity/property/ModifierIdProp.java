// Stand-in for the platform runtime.
package kd.bos.entity.property;

public class ModifierIdProp extends FieldProp {
    private final FieldProp modifierProp;

    public ModifierIdProp(String name, FieldProp modifierProp) {
        super(name);
        this.modifierProp = modifierProp;
    }

    public FieldProp getModifierProp() { return modifierProp; }
}
