// Stand-in for the platform runtime.
package kd.bos.form.operate;

import kd.bos.mvc.*;

public class NavigationCache {
    public static void addPKValue(FormView view, Object pk) {
        String pks = view.getPageCache().get("navigation");
        view.getPageCache().put("navigation", pks == null ? String.valueOf(pk) : pks + "," + pk);
    }
}
