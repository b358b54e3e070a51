// Stand-in for the platform runtime.
package kd.bos.entity.property;

import kd.bos.dataentity.entity.*;

public class MainOrgProp extends FieldProp {
    private final LocaleString displayName;

    public MainOrgProp(String name, String displayName) {
        super(name);
        this.displayName = new LocaleString(displayName);
    }

    public LocaleString getDisplayName() { return displayName; }
}
