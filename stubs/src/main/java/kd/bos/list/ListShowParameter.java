// Stand-in for the platform runtime.
package kd.bos.list;

import kd.bos.form.*;

public class ListShowParameter extends FormShowParameter {
    private String billFormId;

    public String getBillFormId() { return billFormId; }

    public void setBillFormId(String billFormId) { this.billFormId = billFormId; }
}
