// Stand-in for the platform runtime.
package kd.bos.mvc.bill;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.IBillView;
import kd.bos.mvc.FormDataModel;
import kd.bos.mvc.FormView;

public class BillView extends FormView implements IBillView {
    public BillView(BillShowParameter showParameter, FormDataModel model) {
        super(showParameter, model);
    }
}
