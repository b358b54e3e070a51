/*
 * Drives the save operation through bill and list views, one behaviour per test: status switch and
 * locks, right gates, intent locks, upload and main-org gates, duplicate submits, stale-data
 * handling on desktop and mobile, chained operations, list saves and the fields pushed back to the
 * view. Each test registers its own bill type and grants user 1001 the add right. Static state
 * such as the request context's user and the user options carries over from test to test.
 */
package kd.bos.entity.operate;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;

import kd.bos.bill.*;
import kd.bos.context.*;
import kd.bos.data.*;
import kd.bos.dataentity.*;
import kd.bos.dataentity.entity.*;
import kd.bos.entity.*;
import kd.bos.example.*;
import kd.bos.form.*;
import kd.bos.form.operate.*;
import kd.bos.list.*;
import kd.bos.mvc.*;
import kd.bos.mvc.bill.*;
import kd.bos.service.operation.*;
import kd.bos.servicehelper.permission.*;

class SaveTest {
    /**
     * Static so each test registers its own bill name, bill1, bill2 and so on, and metadata,
     * grants and stored rows from earlier tests cannot mix in.
     */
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
        // Only the intent-lock test switches these on, and resetting them here keeps the other
        // tests on the default path.
        MutexHelper.setOpenIntentLocks(false);
    }

    private BillView newBill() {
        BillView view = SaveExample.openNewBill(bill);
        // The page id gives each view its own bill number, since the duplicate test expects a
        // number that is already stored to block a second bill.
        view.getModel().setValue("billno", view.getPageId());
        view.getModel().setValue("org", 100L);
        return view;
    }

    private static Object pk(FormView view) {
        return view.getModel().getDataEntity().getPkValue();
    }

    private DynamicObject stored(BillView view) {
        // Loads anew on each call, so assertions see the stored values rather than the view's
        // model.
        return OperationServiceImpl.load(bill.getName(), pk(view));
    }

    @Test
    void savesNewBillAndSwitchesViewToEdit() {
        ListView list = new ListView(new ListShowParameter(), null);
        BillView view = newBill();
        BillShowParameter showParameter = (BillShowParameter) view.getFormShowParameter();
        // With the list as parent page, the test expects the list to get one refresh after the
        // save.
        showParameter.setParentPageId(list.getPageId());

        assertTrue(view.invokeOperation("save").isSuccess());

        Object pk = pk(view);
        assertEquals(view.getPageId(), stored(view).get("billno"));
        assertEquals(1001L, stored(view).get("modifier"));
        assertNotNull(stored(view).get("modifydate"));
        assertEquals(OperationStatus.EDIT, showParameter.getStatus());
        assertEquals(BillOperationStatus.EDIT, showParameter.getBillStatus());
        assertEquals("EDIT", view.getPageCache().get("formShowParameter"));
        assertEquals(String.valueOf(pk), view.getPageCache().get("navigation"));
        assertFalse(view.getModel().isDataChanged());
        assertEquals("[refresh/null]", list.getInvokedOperations().toString());
        // A first save from ADDNEW leaves a modify lock held by this page.
        assertEquals(view.getPageId(), MutexHelper.getLockPage("modify", bill.getName(), pk));

        // With the locks cleared, the next save runs from EDIT, and the test expects it to take no
        // modify lock.
        MutexHelper.getLocks().clear();
        view.getModel().setValue("name", "changed");
        assertTrue(view.invokeOperation("save").isSuccess());
        assertEquals("changed", stored(view).get("name"));
        assertNull(MutexHelper.getLockPage("modify", bill.getName(), pk));
    }

    private BillView openStored(Object pk, boolean mobile) {
        // Opens the stored bill in a second page from a fresh load, so the view holds the version
        // stored at this moment; mobile picks MobileBillView for the mobile confirm path.
        BillShowParameter showParameter = new BillShowParameter();
        showParameter.setHasRight(true);
        FormDataModel model = new FormDataModel(bill);
        BillView view = mobile ? new MobileBillView(showParameter, model) : new BillView(showParameter, model);
        view.getModel().setDataEntity(OperationServiceImpl.load(bill.getName(), pk));
        return view;
    }

    @Test
    void rightGateUsesListRuleGrantsAppAndAnonymousUser() {
        // User 2002 has no grant, so each part below shows a different way the right gate can
        // pass.
        RequestContext.get().setUserId("2002");
        BillView view = newBill();
        // hasRight on the show parameter is not enough when the parent is a list; the test expects
        // the missing-right error until the page cache holds hasRight true.
        view.getFormShowParameter().setHasRight(true);
        view.getFormShowParameter().setParentPageId(new ListView(new ListShowParameter(), null).getPageId());
        assertFalse(view.invokeOperation("save").isSuccess());
        assertEquals("[error: 无“Purchase”的“新增”权限，请联系管理员。]", view.getNotifications().toString());
        view.getPageCache().put("hasRight", "true");
        assertTrue(view.invokeOperation("save").isSuccess());

        // The app number purchase maps to app2, where 2002 is granted. Only a view whose
        // checkRightAppId names that number passes; a plain new bill of app1 still fails.
        AppMetadataCache.register("purchase", "app2");
        PermissionServiceHelper.grant(2002L, "app2", bill.getName(), SaveExample.ADD_ITEM);
        BillView other = newBill();
        other.getFormShowParameter().setCheckRightAppId("purchase");
        assertTrue(other.invokeOperation("save").isSuccess());
        assertFalse(newBill().invokeOperation("save").isSuccess());

        // With user -1 and anonymousUserControl on for this bill type, the save passes with no
        // grant at all.
        RequestContext.get().setUserId("-1");
        bill.getPermissionControlType().setAnonymousUserControl(true);
        assertTrue(newBill().invokeOperation("save").isSuccess());
    }

    @Test
    void intentLockOfAnotherPageAsksToRefresh() {
        // With intent locks on, a first save takes an intent lock for its page instead of a modify
        // lock.
        MutexHelper.setOpenIntentLocks(true);
        BillView first = newBill();
        first.invokeOperation("save");
        assertEquals(first.getPageId(), MutexHelper.getLockPage("intent", bill.getName(), pk(first)));
        assertNull(MutexHelper.getLockPage("modify", bill.getName(), pk(first)));
        BillView second = openStored(pk(first), false);
        second.getModel().setValue("name", "edited");

        // The second page is refused with a Yes/No confirm whose callback id is saveop.
        assertFalse(second.invokeOperation("save").isSuccess());
        FormView.Confirm confirm = second.getConfirms().get(0);
        assertEquals(MessageBoxOptions.YesNo, confirm.options());
        assertEquals("saveop", confirm.listener().callBackId());
        // No keeps the unsaved edit. Yes reloads, and name comes back null because newBill never
        // set one on the stored bill.
        second.answerConfirm(MessageBoxResult.No);
        assertEquals("edited", second.getModel().getValue("name"));
        second.answerConfirm(MessageBoxResult.Yes);
        assertNull(second.getModel().getValue("name"));

        MutexHelper.getLocks().clear();
        assertTrue(second.invokeOperation("save").isSuccess());
    }

    @Test
    void uploadAndMainOrgGatesKeepEmptyRowsUntilAllPass() {
        BillView view = newBill();
        // An empty entry row and no org: the gates fail in the order attachment upload, image-list
        // upload, then main org, each with its own tip.
        view.getModel().createNewEntryRow("entryentity");
        view.getModel().setValue("org", null);
        view.getPageCache().put("attachmentUploading", "true");
        assertFalse(view.invokeOperation("save").isSuccess());
        view.getPageCache().put("attachmentUploading", null);
        view.getPageCache().put("imgListUploading", "true");
        assertFalse(view.invokeOperation("save").isSuccess());
        view.getPageCache().put("imgListUploading", null);
        assertFalse(view.invokeOperation("save").isSuccess());
        assertEquals("[tip: 附件上传中，请稍后再试。, tip: 图片上传中，请稍后再试。, tip: 请按要求填写“Main org”。]",
                view.getNotifications().toString());
        FieldTip tip = view.getFieldTips().get(0);
        assertEquals("org请先录入Main orgisChange[org]", tip.getFieldKey() + tip.getTip()
                + tip.getDeleteRule().getAction() + tip.getDeleteRule().getFields());
        // Failed saves leave the empty row in the model and assign no pk.
        assertEquals(1, view.getModel().getDataEntity().getRows("entryentity").size());
        assertNull(pk(view));

        view.getModel().setValue("org", 100L);
        assertTrue(view.invokeOperation("save").isSuccess());
        assertEquals(0, stored(view).getRows("entryentity").size());
        // Once the bill is stored, a null org no longer blocks the save.
        view.getModel().setValue("org", null);
        assertTrue(view.invokeOperation("save").isSuccess());
    }

    @Test
    void duplicateNewSubmitIsRefusedAndFailedSaveClearsMarker() {
        BillView view = newBill();
        // A Save initialized on the same view claims the duplicate marker first. The marker key
        // comes from the identity of the model's data entity, so the view's own save is refused.
        Save running = new Save();
        running.initialize(view, bill.getName(), "save", bill.getOperations().get("save"), null);
        assertTrue(running.checkDuplicateSubmit());
        assertFalse(view.invokeOperation("save").isSuccess());
        assertEquals("[error: 请勿重复提交。]", view.getNotifications().toString());
        running.clearDuplicateSubmit();

        // A clash with a stored bill number makes the save fail. The test expects that failure to
        // clear the marker, so the save after the number change is not taken for a duplicate.
        BillView stored = newBill();
        stored.invokeOperation("save");
        view.getModel().setValue("billno", stored.getModel().getValue("billno"));
        assertFalse(view.invokeOperation("save").isSuccess());
        view.getModel().setValue("billno", "new no");
        assertTrue(view.invokeOperation("save").isSuccess());
        assertEquals("new no", stored(view).get("billno"));
    }

    private static void saveNewerFrom(BillView first) throws InterruptedException {
        // Lets the clock move on before the newer save, so its modify date differs from the one a
        // stale view loaded.
        Thread.sleep(5);
        first.getModel().setValue("name", "newer");
        first.invokeOperation("save");
    }

    @Test
    void staleSaveShowsFeedbackFormWhoseCloseReloads() throws Exception {
        BillView first = newBill();
        first.invokeOperation("save");
        BillView stale = openStored(pk(first), false);
        stale.getFormShowParameter().setAppId("app1");
        saveNewerFrom(first);

        assertFalse(stale.invokeOperation("save").isSuccess());
        FormShowParameter form = stale.getShownForms().get(0);
        // Expects the feedback form id, a modal show type, no title bar, app1, a title built from
        // the operation name Save, and a fixed detail text.
        assertEquals("bos_savefailedfeedback Modal false app1 Save失败 当前页面有数据更新，请点击下方按钮加载最新数据",
                String.join(" ", form.getFormId(), form.getOpenStyle().getShowType().name(),
                        String.valueOf(form.isShowTitle()), form.getAppId(), (String) form.getCustomParam("title"),
                        (String) form.getCustomParam("detail")));
        assertEquals(new CloseCallBack(SaveValidatorCloseCallBack.class.getName(), "savevalidator_refreshactionid"),
                form.getCloseCallBack());
        // Closing with opType refresh is expected to reload the view through
        // SaveValidatorCloseCallBack, so the newer name appears and the next save passes.
        stale.closeForm(form, Map.of("opType", "refresh"));
        assertEquals("newer", stale.getModel().getValue("name"));
        assertTrue(stale.invokeOperation("save").isSuccess());
    }

    @Test
    void staleMobileSaveConfirmsAndSwitchesTurnCheckOff() throws Exception {
        BillView first = newBill();
        first.invokeOperation("save");
        Object pk = pk(first);
        BillView mobile = openStored(pk, true);
        // Three desktop views are loaded before the newer save, so all of them are stale; each
        // turns the version check off in a different way.
        List<BillView> switchedOff = List.of(openStored(pk, false), openStored(pk, false), openStored(pk, false));
        saveNewerFrom(first);

        assertFalse(mobile.invokeOperation("save").isSuccess());
        // Mobile gets an OK confirm with the Save itself as callback and a custom third button
        // name; answering Yes reloads the newer data.
        FormView.Confirm confirm = mobile.getConfirms().get(0);
        assertEquals(MessageBoxOptions.OK, confirm.options());
        assertEquals("刷新", confirm.buttonNames().get(2));
        assertTrue(confirm.listener().callBack() instanceof Save);
        mobile.answerConfirm(MessageBoxResult.Yes);
        assertEquals("newer", mobile.getModel().getValue("name"));

        // The check is turned off by the option variable bos_checkFormDataVersion, then by
        // checkDataVersion on the save operation as boolean false and as the string false.
        // Changing the operation map affects every later save of this bill type.
        OperateOption option = new OperateOption();
        option.setVariableValue("bos_checkFormDataVersion", "false");
        assertTrue(switchedOff.get(0).invokeOperation("save", option).isSuccess());
        bill.getOperations().get("save").put("checkDataVersion", false);
        assertTrue(switchedOff.get(1).invokeOperation("save").isSuccess());
        bill.getOperations().get("save").put("checkDataVersion", "false");
        assertTrue(switchedOff.get(2).invokeOperation("save").isSuccess());
    }

    @Test
    void successfulSaveChainsTheOnlySubmitOrNewOfTheUserOption() {
        // Both user options are on. First save: there is one submit-type operation and no new
        // operation, so submit follows. Second save: two submit-type operations exist, so no
        // submit follows, and new follows under source type audit. Third save: saveandnew is off,
        // so nothing follows. Fourth save: imgUploading is set, so nothing follows.
        bill.addOperation("submit", "submit", "Submit");
        DynamicObject option = new DynamicObject(new MainEntityType("option"));
        option.set("saveandsubmit", true);
        option.set("saveandnew", true);
        ParameterHelper.setUserOption(1001L, bill.getName(), option);
        BillView view = newBill();
        view.invokeOperation("save");
        bill.addOperation("submit2", "submit", "Submit");
        bill.addOperation("new", "new", "New");
        view.getFormShowParameter().setCustomParam("source_operate_type", "audit");
        view.invokeOperation("save");
        option.set("saveandnew", false);
        view.invokeOperation("save");
        option.set("saveandnew", true);
        view.getPageCache().put("imgUploading", "true");
        view.invokeOperation("save");
        assertEquals("[save/null, submit/save, save/audit, new/audit, save/null, save/null]",
                view.getInvokedOperations().toString());
    }

    @Test
    void listViewSavesWithItsBillFormEntityAndNoBillSteps() {
        ListShowParameter showParameter = new ListShowParameter();
        showParameter.setBillFormId(bill.getName());
        showParameter.setPermissionItemId(SaveExample.ADD_ITEM);
        ListView list = new ListView(showParameter, new FormDataModel(bill));
        assertTrue(list.invokeOperation("save").isSuccess());
        assertNull(MutexHelper.getLockPage("modify", bill.getName(), pk(list)));
        showParameter.setBillFormId(null);
        showParameter.setFormId(bill.getName());
        assertTrue(new ListView(showParameter, new FormDataModel(bill)).invokeOperation("save").isSuccess());
    }

    @Test
    void updatesOperationFieldsWithMultilangOnlyWhenEnabled() {
        BillView view = newBill();
        view.invokeOperation("save");
        assertEquals("[billno, entrymodifydate, modifier, modifydate]",
                new TreeSet<>(view.getUpdatedFields()).toString());
        OperateOption option = new OperateOption();
        option.setVariableValue("mulilangtext.emptyfill.enable", "TRUE");
        view.invokeOperation("save", option);
        assertEquals("[billno, entrymodifydate, entryname, modifier, modifydate, name]",
                new TreeSet<>(view.getUpdatedFields()).toString());
    }
}
