package kd.bos.entity.operate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.BillEntityType;
import kd.bos.example.SaveExample;
import kd.bos.form.operate.MutexHelper;
import kd.bos.list.ListShowParameter;
import kd.bos.list.ListView;
import kd.bos.mvc.bill.BillView;
import kd.bos.service.operation.OperationServiceImpl;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

class SaveTest {
    private static int entityCount;
    private BillEntityType bill;

    @BeforeEach
    void setUp() {
        bill = SaveExample.registerBill("bill" + ++entityCount);
        RequestContext.get().setUserId("1001");
        PermissionServiceHelper.grant(1001L, "app1", bill.getName(), SaveExample.ADD_ITEM);
    }

    @AfterEach
    void tearDown() {
        MutexHelper.setOpenIntentLocks(false);
    }

    private BillView newBill() {
        BillView view = SaveExample.openNewBill(bill);
        view.getModel().setValue("billno", view.getPageId());
        view.getModel().setValue("org", 100L);
        return view;
    }

    private DynamicObject stored(BillView view) {
        return OperationServiceImpl.load(bill.getName(), view.getModel().getDataEntity().getPkValue());
    }

    @Test
    void savesNewBillAndSwitchesViewToEdit() {
        ListView list = new ListView(new ListShowParameter(), null);
        BillView view = newBill();
        BillShowParameter showParameter = (BillShowParameter) view.getFormShowParameter();
        showParameter.setParentPageId(list.getPageId());

        assertTrue(view.invokeOperation("save").isSuccess());

        Object pk = view.getModel().getDataEntity().getPkValue();
        assertEquals(view.getPageId(), stored(view).get("billno"));
        assertEquals(1001L, stored(view).get("modifier"));
        assertNotNull(stored(view).get("modifydate"));
        assertEquals(OperationStatus.EDIT, showParameter.getStatus());
        assertEquals(BillOperationStatus.EDIT, showParameter.getBillStatus());
        assertEquals("EDIT", view.getPageCache().get("formShowParameter"));
        assertEquals(String.valueOf(pk), view.getPageCache().get("navigation"));
        assertFalse(view.getModel().isDataChanged());
        assertEquals("[refresh/null]", list.getInvokedOperations().toString());
        assertEquals(view.getPageId(), MutexHelper.getLockPage("modify", bill.getName(), pk));

        MutexHelper.getLocks().clear();
        view.getModel().setValue("name", "changed");
        assertTrue(view.invokeOperation("save").isSuccess());
        assertEquals("changed", stored(view).get("name"));
        assertNull(MutexHelper.getLockPage("modify", bill.getName(), pk));
    }

    @Test
    void appliesIntentLockWhenIntentLocksAreOn() {
        MutexHelper.setOpenIntentLocks(true);
        BillView view = newBill();

        assertTrue(view.invokeOperation("save").isSuccess());

        Object pk = view.getModel().getDataEntity().getPkValue();
        assertEquals(view.getPageId(), MutexHelper.getLockPage("intent", bill.getName(), pk));
        assertNull(MutexHelper.getLockPage("modify", bill.getName(), pk));
    }
}
