// Stand-in for the platform runtime.
package kd.bos.mvc;

import java.util.*;

import kd.bos.dataentity.*;
import kd.bos.entity.operate.*;
import kd.bos.entity.operate.result.*;
import kd.bos.form.*;
import kd.bos.form.events.*;
import kd.bos.service.operation.*;

public class FormView {
    private static final Map<String, FormView> PAGES = new HashMap<>();
    private final FormShowParameter showParameter;
    private final FormDataModel model;
    private final IPageCache pageCache = new PageCache();
    private final List<String> notifications = new ArrayList<>();
    private final List<FieldTip> fieldTips = new ArrayList<>();
    private final List<Confirm> confirms = new ArrayList<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();
    private final List<String> updatedFields = new ArrayList<>();
    private final List<String> invokedOperations = new ArrayList<>();

    public FormView(FormShowParameter showParameter, FormDataModel model) {
        this.showParameter = showParameter;
        this.model = model;
        PAGES.put(showParameter.getPageId(), this);
    }

    public String getPageId() { return showParameter.getPageId(); }

    public FormShowParameter getFormShowParameter() { return showParameter; }

    public FormDataModel getModel() { return model; }

    public IPageCache getPageCache() { return pageCache; }

    public FormView getViewNoPlugin(String pageId) { return PAGES.get(pageId); }

    public void cacheFormShowParameter() {
        pageCache.put("formShowParameter", String.valueOf(showParameter.getStatus()));
    }

    public OperationResult invokeOperation(String key) { return invokeOperation(key, new OperateOption()); }

    public OperationResult invokeOperation(String key, OperateOption option) {
        invokedOperations.add(key + "/" + showParameter.getCustomParam("source_operate_type"));
        if (model == null) {
            return null;
        }
        String entityId = model.getDataEntityType().getName();
        Object pk = model.getDataEntity().getPkValue();
        if ("refresh".equals(key) && pk != null) {
            model.setDataEntity(OperationServiceImpl.load(entityId, pk));
            model.setDataChanged(false);
        }
        Map<String, Object> operation = model.getDataEntityType().getOperations().get(key);
        if (operation == null || !"save".equals(operation.get("type"))) {
            return null;
        }
        Save save = new Save();
        save.initialize(this, entityId, key, operation, option);
        return save.invokeOperation();
    }

    public void updateView(String key) { updatedFields.add(key); }

    /**
     * Only records the message in a list here; the platform shows it to the user on the client.
     */
    public void showErrorNotification(String message) { notifications.add("error: " + message); }

    public void showTipNotification(String message) { notifications.add("tip: " + message); }

    public void showFieldTip(FieldTip fieldTip) { fieldTips.add(fieldTip); }

    public void showConfirm(String title, String detail, MessageBoxOptions options, ConfirmTypes types,
            ConfirmCallBackListener listener, Map<Integer, String> buttonNames) {
        confirms.add(new Confirm(options, listener, buttonNames));
    }

    public void answerConfirm(MessageBoxResult result) {
        ConfirmCallBackListener listener = confirms.get(confirms.size() - 1).listener();
        listener.callBack().confirmCallBack(new MessageBoxClosedEvent(listener.callBackId(), result));
    }

    /**
     * Only records the parameter; the platform opens the form.
     */
    public void showForm(FormShowParameter formShowParameter) { shownForms.add(formShowParameter); }

    public void closeForm(FormShowParameter form, Object returnData) throws ReflectiveOperationException {
        CloseCallBack callBack = form.getCloseCallBack();
        Object target = Class.forName(callBack.className()).getDeclaredConstructor().newInstance();
        target.getClass().getMethod("closedCallBack", ClosedCallBackEvent.class)
                .invoke(target, new ClosedCallBackEvent(this, callBack.actionId(), returnData));
    }

    public List<String> getNotifications() { return notifications; }

    public List<FieldTip> getFieldTips() { return fieldTips; }

    public List<Confirm> getConfirms() { return confirms; }

    public List<FormShowParameter> getShownForms() { return shownForms; }

    public List<String> getUpdatedFields() { return updatedFields; }

    public List<String> getInvokedOperations() { return invokedOperations; }

    public record Confirm(MessageBoxOptions options, ConfirmCallBackListener listener, Map<Integer, String> buttonNames) { }
}
