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
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.operate.MutexHelper;
import kd.bos.list.ListShowParameter;
import kd.bos.list.ListView;
import kd.bos.mvc.FormDataModel;
import kd.bos.mvc.bill.BillView;
import kd.bos.service.operation.OperationServiceImpl;

class SaveTest extends SaveTestSupport {
    @BeforeEach
    void setUp() {
        registerBill();
    }

    @AfterEach
    void tearDown() {
        MutexHelper.setOpenIntentLocks(false);
    }

    @Test
    void savesNewBillAndSwitchesViewToEdit() {
        ListView list = new ListView(new ListShowParameter(), null);
        BillShowParameter showParameter = addNewParameter(bill.getName());
        showParameter.setParentPageId(list.getPageId());
        BillView view = openNewBill(new BillView(showParameter, new FormDataModel(bill)));

        assertTrue(view.invokeOperation("save").isSuccess());

        Object pk = view.getModel().getDataEntity().getPkValue();
        DynamicObject stored = OperationServiceImpl.load(bill.getName(), pk);
        assertEquals(view.getModel().getValue("billno"), stored.get("billno"));
        assertEquals(1001L, stored.get("modifier"));
        assertNotNull(stored.get("modifydate"));
        assertEquals(OperationStatus.EDIT, showParameter.getStatus());
        assertEquals(BillOperationStatus.EDIT, showParameter.getBillStatus());
        assertEquals("EDIT", view.getPageCache().get("formShowParameter"));
        assertEquals(String.valueOf(pk), view.getPageCache().get("navigation"));
        assertFalse(view.getModel().isDataChanged());
        assertTrue(list.getInvokedOperations().contains("refresh/null"));
        assertEquals(view.getPageId(), MutexHelper.getLockPage("modify", bill.getName(), pk));

        MutexHelper.getLocks().clear();
        view.getModel().setValue("name", "changed");
        assertTrue(view.invokeOperation("save").isSuccess());
        assertEquals("changed", OperationServiceImpl.load(bill.getName(), pk).get("name"));
        assertNull(MutexHelper.getLockPage("modify", bill.getName(), pk));
    }

    @Test
    void appliesIntentLockWhenIntentLocksAreOn() {
        MutexHelper.setOpenIntentLocks(true);
        BillView view = newBillView();

        assertTrue(view.invokeOperation("save").isSuccess());

        Object pk = view.getModel().getDataEntity().getPkValue();
        assertEquals(view.getPageId(), MutexHelper.getLockPage("intent", bill.getName(), pk));
        assertNull(MutexHelper.getLockPage("modify", bill.getName(), pk));
    }
}
