// Stand-in for the platform runtime.
package kd.bos.entity;

public class BillEntityType extends MainEntityType {
    private String billNo;

    public BillEntityType(String name) { super(name); }

    public String getBillNo() { return billNo; }

    public void setBillNo(String billNo) { this.billNo = billNo; }
}
