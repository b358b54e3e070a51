// Stand-in for the platform runtime.
package kd.bos.entity.operate;

import java.util.*;
import java.util.logging.*;

import kd.bos.dataentity.*;
import kd.bos.dataentity.entity.*;
import kd.bos.entity.operate.result.*;
import kd.bos.form.*;
import kd.bos.form.operate.*;
import kd.bos.list.*;
import kd.bos.mvc.*;

public abstract class DefaultEntityOperate implements IConfirmCallBack {
    private FormView view;
    private String entityId;
    private String operateKey;
    private String type;
    private String operateName;
    private OperateOption option;
    private Map<String, Object> parameter;

    public void initialize(FormView view, String entityId, String operateKey, Map<String, Object> operation,
            OperateOption option) {
        this.view = view;
        this.entityId = entityId;
        this.operateKey = operateKey;
        this.type = (String) operation.get("type");
        this.operateName = (String) operation.get("name");
        this.parameter = operation;
        this.option = option;
    }

    public OperationResult invokeOperation() {
        OperationResult result = new OperationResult();
        if (beforeInvokeOperation(result)) {
            result = callBillOperationService();
            afterInvokeOperation(result);
            if (result.isSuccess()) {
                invokeNextOperation(result);
            }
        }
        return result;
    }

    public FormView getView() { return view; }

    public String getEntityId() { return entityId; }

    public String getOperateKey() { return operateKey; }

    public String getType() { return type; }

    public String getOperateName() { return operateName; }

    public OperateOption getOption() { return option; }

    public Map<String, Object> getParameter() { return parameter; }

    protected Set<String> getOperationFields() { return new HashSet<>(); }

    protected Logger getOperateLog() { return Logger.getLogger(getClass().getName()); }

    protected boolean isOpenIntentLocks() { return MutexHelper.isOpenIntentLocks(); }

    protected boolean checkIntentExist(String callBackId) {
        String holder = MutexHelper.getLockPage("intent", entityId, getPkValue());
        if (holder == null || holder.equals(view.getPageId())) {
            return true;
        }
        view.showConfirm("", "Locked by another page. Refresh?", MessageBoxOptions.YesNo,
                ConfirmTypes.Default, new ConfirmCallBackListener(callBackId, this), null);
        return false;
    }

    protected boolean hasAttachmentUploading() { return isUploading("attachmentUploading"); }

    protected boolean hasImgUploading() { return isUploading("imgUploading"); }

    protected boolean hasImgListUploading() { return isUploading("imgListUploading"); }

    private boolean isUploading(String flag) { return "true".equals(view.getPageCache().get(flag)); }

    protected boolean beforeInvokeOperation(OperationResult opResult) { return true; }

    protected abstract OperationResult callBillOperationService();

    protected void afterInvokeOperation(OperationResult opResult) {
        if (opResult != null && !opResult.isSuccess()) {
            view.showErrorNotification(opResult.getMessage());
        }
    }

    protected void invokeNextOperation(OperationResult opResult) { }

    protected boolean checkDuplicateSubmit() {
        String marker = duplicateSubmitMarker();
        if (view.getPageCache().get(marker) != null) {
            return false;
        }
        view.getPageCache().put(marker, "true");
        return true;
    }

    protected void clearDuplicateSubmit() { view.getPageCache().put(duplicateSubmitMarker(), null); }

    private String duplicateSubmitMarker() {
        return "duplicateSubmit/" + System.identityHashCode(view.getModel().getDataEntity());
    }

    protected void setTempAttachmentOption() { }

    protected void setRemoveImageOption() { }

    protected void setModelTableOption() { }

    protected void flexSave(DynamicObject dataEntity) { }

    protected void clearAttsCache() { }

    protected void updateAttachment() { }

    protected void updateOperationFields(OperationResult opResult) {
        getOperationFields().forEach(view::updateView);
    }

    protected void notifyListViewChanged() {
        FormView parent = view.getViewNoPlugin(view.getFormShowParameter().getParentPageId());
        if (parent instanceof IListView) {
            parent.invokeOperation("refresh");
        }
    }

    protected void applyILockAfterOperate() { requestMutex("intent"); }

    protected void requestMutex(String operation) {
        MutexHelper.lock(operation, entityId, getPkValue(), view.getPageId());
    }

    private Object getPkValue() { return view.getModel().getDataEntity().getPkValue(); }
}
