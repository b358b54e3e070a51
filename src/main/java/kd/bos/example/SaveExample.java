/*
 * Builds a demo bill type with one entry grid, opens it as a new bill, fills it in, saves it twice
 * and prints what the store holds. registerBill puts the metadata into the shared caches and
 * openNewBill builds an ADDNEW view over a fresh model. main must set the current user and grant
 * the add right before the first save. It then reads the pk from the model and loads the stored
 * copy with it.
 */
package kd.bos.example;

import java.util.*;

import kd.bos.bill.*;
import kd.bos.context.*;
import kd.bos.dataentity.entity.*;
import kd.bos.entity.*;
import kd.bos.entity.operate.result.*;
import kd.bos.entity.property.*;
import kd.bos.form.*;
import kd.bos.mvc.*;
import kd.bos.mvc.bill.*;
import kd.bos.service.operation.*;
import kd.bos.servicehelper.permission.*;

/** Plays the host. */
public class SaveExample {
    /**
     * Permission item id set on each new bill's show parameter and granted to the user; the test
     * expects a user without this grant to be refused.
     */
    public static final String ADD_ITEM = "47156aff000000ac";

    /**
     * The entry type is reached only through the EntryProp, so each new bill object starts with an
     * empty row list under entryentity. Registering a name that is already cached replaces the
     * earlier EntityMetadataCache entry.
     */
    public static BillEntityType registerBill(String name) {
        MainEntityType entry = new MainEntityType("entry");
        entry.getProperties().addAll(List.of(new FieldProp("remark"),
                new ModifyDateProp("entrymodifydate"), new MuliLangTextProp("entryname")));
        BillEntityType bill = new BillEntityType(name);
        FieldProp modifier = new FieldProp("modifier");
        bill.getProperties().addAll(List.of(new FieldProp("billno"), new MainOrgProp("org", "Main org"), modifier,
                new ModifierIdProp("modifierid", modifier), new ModifyDateProp("modifydate"),
                new MuliLangTextProp("name"), new EntryProp("entryentity", entry)));
        bill.setBillNo("billno");
        bill.setMainOrg("org");
        // Key, type and name; the test expects the name Save to show up in the save-failed
        // feedback title.
        bill.addOperation("save", "save", "Save");
        EntityMetadataCache.register(bill);
        FormMetadataCache.register(name, new FormConfig("Purchase", name, "app1"));
        return bill;
    }

    public static BillView openNewBill(BillEntityType bill) {
        BillShowParameter showParameter = new BillShowParameter();
        showParameter.setFormId(bill.getName());
        showParameter.setPermissionItemId(ADD_ITEM);
        // Both statuses start as ADDNEW; the test expects a successful save to switch them to
        // EDIT.
        showParameter.setStatus(OperationStatus.ADDNEW);
        showParameter.setBillStatus(BillOperationStatus.ADDNEW);
        return new BillView(showParameter, new FormDataModel(bill));
    }

    public static void main(String[] args) {
        BillEntityType bill = registerBill("demo_bill");
        RequestContext.get().setUserId("1001");
        BillView view = openNewBill(bill);
        PermissionServiceHelper.grant(1001L, "app1", "demo_bill", ADD_ITEM);
        view.getModel().setValue("billno", "PO-0001");
        view.getModel().setValue("org", 100L);
        view.getModel().setValue("name", "Office paper");
        // The row carries a remark because the test expects rows left empty to be dropped from the
        // stored bill.
        view.getModel().createNewEntryRow("entryentity").set("remark", "A4, 10 boxes");
        OperationResult result = view.invokeOperation("save");
        Object pk = view.getModel().getDataEntity().getPkValue();
        DynamicObject stored = OperationServiceImpl.load("demo_bill", pk);
        System.out.println("success: " + result.isSuccess() + ", pk: " + pk);
        System.out.println("stored bill no: " + stored.get("billno"));
        System.out.println("bill status: " + ((BillShowParameter) view.getFormShowParameter()).getBillStatus());
        System.out.println("modifier: " + stored.get("modifier") + ", modify date: " + stored.get("modifydate"));
        System.out.println("notifications: " + view.getNotifications());
        // The second save runs from the same view, and the reload below uses the pk read after the
        // first save.
        view.getModel().setValue("name", "Office paper, Q2");
        System.out.println("second save: " + view.invokeOperation("save").isSuccess() + ", stored name: "
                + OperationServiceImpl.load("demo_bill", pk).get("name"));
    }
}
