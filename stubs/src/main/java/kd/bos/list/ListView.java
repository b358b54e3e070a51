// Stand-in for the platform runtime.
package kd.bos.list;

import kd.bos.mvc.*;

public class ListView extends FormView implements IListView {
    public ListView(ListShowParameter showParameter, FormDataModel model) { super(showParameter, model); }
}
