// Stand-in for the platform runtime.
package kd.bos.mvc.bill;

import kd.bos.bill.*;
import kd.bos.mvc.*;

public class BillView extends FormView implements IBillView {
    public BillView(BillShowParameter showParameter, FormDataModel model) { super(showParameter, model); }
}
