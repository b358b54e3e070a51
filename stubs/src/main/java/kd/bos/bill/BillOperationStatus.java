// Stand-in for the platform runtime.
package kd.bos.bill;

public enum BillOperationStatus {
    ADDNEW, EDIT
}
