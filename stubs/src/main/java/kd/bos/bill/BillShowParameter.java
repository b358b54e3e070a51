// Stand-in for the platform runtime.
package kd.bos.bill;

import kd.bos.form.*;

public class BillShowParameter extends FormShowParameter {
    private BillOperationStatus billStatus;

    public BillOperationStatus getBillStatus() { return billStatus; }

    public void setBillStatus(BillOperationStatus billStatus) { this.billStatus = billStatus; }
}
