// Stand-in for the platform runtime.
package kd.bos.mvc.bill;

import kd.bos.bill.*;
import kd.bos.form.*;
import kd.bos.mvc.*;

public class MobileBillView extends BillView implements IMobileView {
    public MobileBillView(BillShowParameter showParameter, FormDataModel model) { super(showParameter, model); }
}
