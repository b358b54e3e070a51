/*
 * Runs the save action from a form or list view. beforeInvokeOperation runs a chain of gates: the
 * add/modify right, the intent lock, pending attachment and image uploads, the main organization
 * and the stored data version. callBillOperationService then sends the view's data entity to the
 * local operation service. On success it refreshes attachments, navigation, the show-parameter
 * status and list views. The addNew field carries the new-record flag from
 * callBillOperationService into afterInvokeOperation, which takes an intent lock or a modify
 * mutex. A per-user option can chain a submit or new operation after the save.
 */
package kd.bos.entity.operate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.IBillView;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.data.ParameterHelper;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.RefObject;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.ICollectionProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.ISimpleProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.entity.property.ModifierIdProp;
import kd.bos.entity.property.ModifyDateProp;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.form.CloseCallBack;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.FieldTip;
import kd.bos.form.FormMetadataCache;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IMobileView;
import kd.bos.form.IPageCache;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.fieldtip.DeleteRule;
import kd.bos.form.operate.MutexHelper;
import kd.bos.form.operate.NavigationCache;
import kd.bos.form.operate.OperateUtils;
import kd.bos.list.IListView;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.bill.BillView;
import kd.bos.service.operation.OperationServiceImpl;
import kd.bos.service.operation.validate.DataVersionChangeValidator;
import kd.bos.servicehelper.devportal.BizAppServiceHelp;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * 保存操作
 */
public class Save extends DefaultEntityOperate implements IConfirmCallBack {
    /**
     * Callback id passed to checkIntentExist; confirmCallBack runs the refresh operation when a
     * box with this id closes with Yes.
     */
    private static final String SAVEOP = "saveop";
    private static final String BOS_ENTITY_BUSINESS = "bos-entity-business";
    /**
     * Set in callBillOperationService to true when the entity was not loaded from the database,
     * and also set true when a bill opened in ADDNEW status is switched to EDIT;
     * afterInvokeOperation reads it to decide whether to request the modify mutex.
     */
    private boolean addNew = false;

    /**
     * Formats the no-right message with the form caption: the first recognised item id gets the
     * add-right text, the second the modify-right text, and any other id yields an empty string.
     */
    private static String getPermForbidMessage(String permItem, String formId) {
        LocaleString formName = FormMetadataCache.getFormConfig(formId).getCaption();
        String permForbid = "";
        if ("47156aff000000ac".equals(permItem)) {
            permForbid = String.format(
                    ResManager.loadKDString("无“%1$s”的“新增”权限，请联系管理员。", "Save_15", BOS_ENTITY_BUSINESS,
                            new Object[0]),
                    formName);
        } else if ("4715a0df000000ac".equals(permItem)) {
            permForbid = String.format(
                    ResManager.loadKDString("无“%1$s”的“修改”权限，请联系管理员。", "Save_16", BOS_ENTITY_BUSINESS,
                            new Object[0]),
                    formName);
        }
        return permForbid;
    }

    /**
     * Builds the data-rule message in the same way, but the operation name is placed inside the
     * text; for an unrecognised item id the operation name stays empty, so the message still comes
     * back with an empty first bracket.
     */
    private static String getDataPermForbidMessage(String permItem, String formId) {
        LocaleString formName = FormMetadataCache.getFormConfig(formId).getCaption();
        String operateName = "";
        if ("47156aff000000ac".equals(permItem)) {
            operateName = ResManager.loadKDString("新增", "Save_17", BOS_ENTITY_BUSINESS, new Object[0]);
        } else if ("4715a0df000000ac".equals(permItem)) {
            operateName = ResManager.loadKDString("修改", "Save_18", BOS_ENTITY_BUSINESS, new Object[0]);
        }
        return String.format(
                ResManager.loadKDString("很抱歉。您没有[%1$s][%2$s]的数据规则权限，请联系管理员。", "Save_19", BOS_ENTITY_BUSINESS,
                        new Object[0]),
                operateName, formName);
    }

    /**
     * Widens the superclass field set with the fields the save writes back: the bill-number field
     * when the bill type names one, modifier and modify-date fields of the head and of each entry
     * type, and multilingual text fields only when the option enables empty filling.
     */
    @Override
    protected Set<String> getOperationFields() {

        Set<String> loadFieldKeys = super.getOperationFields();

        MainEntityType mainType = (MainEntityType) getView().getModel().getDataEntityType();
        // 加载单据编号
        if (mainType instanceof BillEntityType) {
            if (StringUtils.isNotBlank(((BillEntityType) mainType).getBillNo())) {
                loadFieldKeys.add(((BillEntityType) mainType).getBillNo());
            }
        }

        // 加载需要赋值的字段
        // 仅当mulilangtext.emptyfill.enable为true时，加载多语言字段
        OperateOption ops = this.getOption();
        // Boolean.parseBoolean gives false for a null or absent value, so addMuli stays false
        // unless the variable holds "true" in any letter case.
        RefObject<String> opValue = new RefObject<>();
        boolean addMuli = false;
        if (ops != null) {
            ops.tryGetVariableValue("mulilangtext.emptyfill.enable", opValue);
            addMuli = Boolean.parseBoolean(opValue.getValue());
        }
        DataEntityPropertyCollection props = mainType.getProperties();
        // 根据实体得到需要赋值的字段
        List<ISimpleProperty> simpleProps = props.getSimpleProperties(true);
        for (ISimpleProperty simpleProperty : simpleProps) {
            // 得到修改人的属性名称
            if (simpleProperty instanceof ModifierIdProp) {
                // A modifier-id property contributes the name of its linked modifier property, not
                // its own name.
                loadFieldKeys.add(((ModifierIdProp) simpleProperty).getModifierProp().getName());
            }
            // 得到修改日期的属性名称
            if (simpleProperty instanceof ModifyDateProp) {
                loadFieldKeys.add(simpleProperty.getName());
            }
            // 获取多语言字段
            if (addMuli && simpleProperty instanceof MuliLangTextProp) {
                loadFieldKeys.add(simpleProperty.getName());
            }
        }
        // Each entry item type is passed to addEntryOperationFields, which looks only at that
        // type's simple properties and does not descend any further.
        List<ICollectionProperty> entryProps = props.getCollectionProperties(true);

        for (ICollectionProperty entryProp : entryProps) {
            addEntryOperationFields(entryProp.getItemType(), loadFieldKeys, addMuli);
        }
        return loadFieldKeys;
    }

    /**
     * Applies the same three rules as the head loop to one entry type; since loadFieldKeys is a
     * set, a name already added by the head is not duplicated.
     */
    private void addEntryOperationFields(IDataEntityType dt, Set<String> loadFieldKeys, boolean addMuli) {
        List<ISimpleProperty> simpleProps = dt.getProperties().getSimpleProperties(true);
        for (ISimpleProperty prop : simpleProps) {
            if (prop instanceof ModifierIdProp) {
                loadFieldKeys.add(((ModifierIdProp) prop).getModifierProp().getName());
            }
            if (prop instanceof ModifyDateProp) {
                loadFieldKeys.add(prop.getName());
            }
            if (addMuli && prop instanceof MuliLangTextProp) {
                loadFieldKeys.add(prop.getName());
            }
        }
    }

    /**
     * The gates before the superclass call each stop the save by returning false after showing
     * their own message. The data-version check runs after the superclass even when that call
     * failed, and a mismatch opens the refresh page. Empty rows are cleared only when every step
     * passed, so a rejected save leaves the model untouched.
     */
    @Override
    protected boolean beforeInvokeOperation(OperationResult opResult) {
        Map<String, Object> ret = new HashMap<>();
        if (!checkShowFormRight(getView().getFormShowParameter(), ret)) {
            // checkShowFormRight puts the "message" key on every path where it returns false, so
            // the lookup here has a value.
            getView().showErrorNotification(ret.get("message").toString());
            return false;
        }

        if (isOpenIntentLocks()) {
            if (!checkIntentExist(SAVEOP)) {
                return false;
            }
        }
        if (hasAttachmentUploading()) {
            getView().showTipNotification(
                    ResManager.loadKDString("附件上传中，请稍后再试。", "Save_8", BOS_ENTITY_BUSINESS, new Object[0]));
            return false;
        }
        if (hasImgUploading() || hasImgListUploading()) {
            getView().showTipNotification(
                    ResManager.loadKDString("图片上传中，请稍后再试。", "Save_14", BOS_ENTITY_BUSINESS, new Object[]{}));
            return false;
        }
        if (!checkMainOrg()) {
            return false;
        }
        boolean result = super.beforeInvokeOperation(opResult);

        if (!checkDBDataVersion()) {
            showBillChangeValidationPage();
            return false;
        }
        if (result) {
            // 保存前删除掉空行
            getView().getModel().clearNoDataRow();
        }
        return result;
    }

    /**
     * 检查当前表单的新增/修改权限
     */
    private boolean checkShowFormRight(FormShowParameter showParameter, Map<String, Object> ret) {
        // Starts from the right flag carried in the show parameter. That flag is forced to false
        // when the permission item is one of the two save-related ids, the parent page is a list
        // view and the page cache holds no "hasRight" entry. Without a right, the permission
        // service decides, except that an anonymous-controlled entity opened by user id "-1"
        // passes at once.
        getOperateLog().info("--------begin checkShowFormRight------");
        boolean hasRight = showParameter.isHasRight();
        IPageCache pageCache = this.getView().getPageCache();
        // 前置页面为列表
        if (("47156aff000000ac".equals(showParameter.getPermissionItemId())
                || "4715a0df000000ac".equals(showParameter.getPermissionItemId()))
                && this.getView().getViewNoPlugin(showParameter.getParentPageId()) instanceof IListView
                && pageCache.get("hasRight") == null && !"true".equals(pageCache.get("hasRight"))) {
            // 页面缓存中没有hasRight，则hasRight = false
            hasRight = false;
        }
        if (!hasRight) {
            String permItem = showParameter.getPermissionItemId();
            // Long.parseLong throws NumberFormatException if the context user id is not numeric.
            long userId = Long.parseLong(RequestContext.get().getUserId());
            String entityTypeId = getEntityTypeId(showParameter);

            String appId = showParameter.getCheckRightAppId();//检查权限的appid
            // A blank check-right app id means the app is found from the entity's form number;
            // otherwise the configured app id is resolved through the metadata cache.
            String bizAppId = StringUtils.isBlank(appId) ? BizAppServiceHelp.getAppIdByFormNum(entityTypeId)
                    : AppMetadataCache.getAppInfo(appId).getId();
            MainEntityType mainType = (MainEntityType) EntityMetadataCache.getDataEntityType(entityTypeId);
            boolean hasPerm;
            if (mainType.getPermissionControlType().isAnonymousUserControl()
                    && RequestContext.get().getUserId().equalsIgnoreCase("-1")) {
                return true;
            } else {
                hasPerm = PermissionServiceHelper.hasSpecificPerm(userId, bizAppId, entityTypeId, permItem);
                getOperateLog()
                        .info(String.format("PermissionServiceHelper.hasSpecificPerm() begin: %s, %s, %s, %s", userId,
                                bizAppId, entityTypeId, permItem));
            }

            if (!hasPerm) {
                getOperateLog().info("PermissionServiceHelper.hasSpecificPerm() checkShowFormRight: return false");
                // The forbidden message is built with the entity type id, not the form id of the
                // show parameter.
                ret.put("message", getPermForbidMessage(permItem, entityTypeId));
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only on a BillView and only when the option bos_checkFormDataVersion is absent or
     * "true". The checkDataVersion operation parameter can still turn it off; it may be a Boolean
     * or text, for example the string "false" parses to false and skips the check. Otherwise the
     * validator's result for the current data entity is returned, where true lets the save go on.
     */
    private boolean checkDBDataVersion() {
        if (getView() instanceof BillView && Boolean.parseBoolean(
                getOption().getVariableValue("bos_checkFormDataVersion", "true"))) {
            Object param = getParameter().getOrDefault("checkDataVersion", Boolean.TRUE);
            boolean open;
            if (param instanceof Boolean) {
                open = (Boolean) param;
            } else {
                open = Boolean.parseBoolean(param.toString());
            }
            if (!open) {
                return true;
            }
            return (Boolean) DataVersionChangeValidator.getBillStatusValidator().apply(getView().getModel().getDataEntity(true));
        }
        return true;
    }

    /**
     * Tells the user the stored bill changed and offers a reload. Both branches use the callback
     * id savevalidator_refreshactionid: the mobile branch answers through confirmCallBack, the
     * other through SaveValidatorCloseCallBack.
     */
    private void showBillChangeValidationPage() {
        String title = String.format(ResManager.loadKDString("%s失败", "Save_22", BOS_ENTITY_BUSINESS, new Object[0]),
                getOperateName());
        String detail = ResManager.loadKDString("当前页面有数据更新，请点击下方按钮加载最新数据", "Save_21", BOS_ENTITY_BUSINESS,
                new Object[0]);

        if (getView() instanceof IMobileView) {
            Map<Integer, String> btnNames = new HashMap<>();
            // The single OK box gets the refresh caption through the button-name map entry under
            // key 2.
            btnNames.put(2, ResManager.loadKDString("刷新", "Save_23", BOS_ENTITY_BUSINESS, new Object[0]));
            ConfirmCallBackListener confirmListener = new ConfirmCallBackListener("savevalidator_refreshactionid",
                    this);
            getView().showConfirm(title, detail, MessageBoxOptions.OK, ConfirmTypes.Default, confirmListener, btnNames);
        } else {
            // The non-mobile branch opens the modal bos_savefailedfeedback form, whose close is
            // routed to SaveValidatorCloseCallBack by class name.
            CloseCallBack closeCallback = new CloseCallBack(SaveValidatorCloseCallBack.class.getName(),
                    "savevalidator_refreshactionid");
            FormShowParameter formShowParameter = new FormShowParameter();
            if (getView() instanceof IMobileView) {
                formShowParameter = new MobileFormShowParameter();
            }
            formShowParameter.setFormId("bos_savefailedfeedback");
            formShowParameter.getOpenStyle().setShowType(ShowType.Modal);
            formShowParameter.setCloseCallBack(closeCallback);
            formShowParameter.setShowTitle(false);
            String appId = getView().getFormShowParameter().getAppId();
            // The caller's app id is copied to the feedback form unless it is blank or "bos".
            if (StringUtils.isNotBlank(appId) && !"bos".equals(appId)) {
                formShowParameter.setAppId(appId);
            }
            formShowParameter.setCustomParam("title", title);
            formShowParameter.setCustomParam("detail", detail);
            getView().showForm(formShowParameter);
        }
    }

    /**
     * For non-list views the current user's option record picks a follow-up. saveandsubmit wins
     * when the entity has exactly one submit operation; otherwise saveandnew applies when it has
     * exactly one new operation. With zero or several candidates, or no option record, the
     * superclass decides.
     */
    @Override
    protected void invokeNextOperation(final OperationResult opResult) {
        String nextOp = "";
        if (!(getView() instanceof IListView)) {
            DynamicObject opDyObj = ParameterHelper.getUserOption(RequestContext.get().getCurrUserId(), this.getEntityId());
            if (opDyObj != null) {
                boolean saveAndSubmit = (Boolean) opDyObj.get("saveandsubmit");

                Map<String, List<String>> allOperates = OperateUtils.getAllOperate(this.getEntityId());
                List<String> submitOperate = allOperates.get("submit");
                if (saveAndSubmit && submitOperate != null && submitOperate.size() == 1) {
                    nextOp = submitOperate.get(0);
                } else {
                    boolean saveAndNew = (Boolean) opDyObj.get("saveandnew");
                    final List<String> newOperate = allOperates.get("new");
                    if (saveAndNew && newOperate != null && newOperate.size() == 1) {
                        nextOp = newOperate.get(0);
                    }
                }
            }
        }

        if (StringUtils.isNotBlank(nextOp)) {
            // Marks the chained operation as started by this save, but keeps an origin already set
            // by an outer operation.
            Object sourceOperateType = this.getView().getFormShowParameter().getCustomParam("source_operate_type");
            if (sourceOperateType == null) {
                this.getView().getFormShowParameter().setCustomParam("source_operate_type", this.getType());
            }
            getView().invokeOperation(nextOp);
        } else {
            super.invokeNextOperation(opResult);
        }

        // Cleared after either branch returns, so the marker is only visible to operations run
        // from inside this call.
        this.getView().getFormShowParameter().setCustomParam("source_operate_type", null);

    }

    /**
     * 从参数获取单据实体编码
     *
     * @param showParameter 参数
     * @return 单据实体编码
     */
    private String getEntityTypeId(FormShowParameter showParameter) {
        // For a list parameter the bill form's entity type is used, or the list's own form id when
        // no bill form is set. Bill and mobile parameters use their form config's entity type, and
        // any other parameter uses its form id.
        String entityTypeId = null;
        if (showParameter instanceof ListShowParameter) {
            String formId = ((ListShowParameter) showParameter).getBillFormId();
            if (StringUtils.isBlank(formId)) {
                entityTypeId = showParameter.getFormId();
            } else {
                entityTypeId = FormMetadataCache.getFormConfig(formId).getEntityTypeId();
            }
        } else if (showParameter instanceof BillShowParameter
                || showParameter instanceof MobileFormShowParameter) {
            entityTypeId = showParameter.getFormConfig().getEntityTypeId();
        } else {
            entityTypeId = showParameter.getFormId();
        }
        return entityTypeId;
    }

    /**
     * A new entity must pass the duplicate-submit check, or a failed result is returned without
     * calling the service. The duplicate marker is cleared when the call throws or reports
     * failure, so the user can retry the same new record.
     */
    @Override
    protected OperationResult callBillOperationService() {
        setTempAttachmentOption();
        setRemoveImageOption();
        DynamicObject dataEntity = this.getView().getModel().getDataEntity(true);

        OperationResult opResult = new OperationResult();
        addNew = !dataEntity.getDataEntityState().getFromDatabase();

        if (addNew && !checkDuplicateSubmit()) {
            opResult.setSuccess(false);
            opResult.setMessage(
                    ResManager.loadKDString("请勿重复提交。", "Save_20", BOS_ENTITY_BUSINESS, new Object[0]));
            return opResult;
        }
        // The model-table option and the flex fields are prepared on the entity before it is
        // handed to the service.
        setModelTableOption();
        flexSave(dataEntity);
        OperationServiceImpl operationService = new OperationServiceImpl();
        try {
            // The service receives a one-element array holding the view's live data entity, under
            // this operation's key and options.
            opResult = operationService.localInvokeOperation(this.getOperateKey(),
                    new DynamicObject[]{dataEntity}, this.getOption());
        } catch (Exception e) {
            if (addNew) {
                clearDuplicateSubmit();
            }
            throw e;
        }
        if (addNew && opResult != null && !opResult.isSuccess()) {
            clearDuplicateSubmit();
        }

        // Follow-up work runs only when at least one primary key was saved, not merely when the
        // result reports success.
        if (opResult != null && !opResult.getSuccessPkIds().isEmpty()) {
            // 清除缓存里的文件引用，以便加载最新附件数据
            clearAttsCache();
            // 更新附件位置
            updateAttachment();
            // 更新操作字段
            updateOperationFields(opResult);
            NavigationCache.addPKValue(this.getView(), dataEntity.getPkValue());

            FormShowParameter showParameter = this.getView().getFormShowParameter();
            // A bill saved from ADDNEW status is switched to EDIT and the parameter is re-cached,
            // so later requests on this page treat it as an existing record.
            if (showParameter instanceof BillShowParameter
                    && ((BillShowParameter) showParameter).getBillStatus() == BillOperationStatus.ADDNEW) {
                this.addNew = true;
                showParameter.setStatus(OperationStatus.EDIT);
                ((BillShowParameter) showParameter).setBillStatus(BillOperationStatus.EDIT);
                this.getView().cacheFormShowParameter();
            }
            notifyListViewChanged();
            // Clears the dirty flag so the freshly saved model does not count as having unsaved
            // changes.
            this.getView().getModel().setDataChanged(false);
        }

        return opResult;
    }

    /**
     * Locking runs only after a successful save in a bill view. With intent locks on, the intent
     * lock is applied; otherwise only a newly created record requests the modify mutex, since an
     * existing record already had its edit mutex.
     */
    @Override
    protected void afterInvokeOperation(OperationResult opResult) {

        super.afterInvokeOperation(opResult);

        if (opResult != null && opResult.isSuccess() && this.getView() instanceof IBillView) {
            if (MutexHelper.isOpenIntentLocks()) {
                applyILockAfterOperate();
            } else if (addNew) {
                requestMutex("modify");
            }
        }
    }

    /**
     * Blocks the save only for a new bill entity whose declared main-organization property exists
     * on the model and holds null. Other views, entities without a main org and records loaded
     * from the database pass. The tip carries a delete rule with action isChange on just that
     * field, shown together with a notification.
     */
    private boolean checkMainOrg() {
        if (!(this.getView() instanceof IBillView)) {
            return true;
        }
        if (StringUtils.isBlank(this.getView().getModel().getDataEntityType().getMainOrg())) {
            return true;
        }
        MainOrgProp orgProp = (MainOrgProp) this.getView().getModel()
                .getProperty(this.getView().getModel().getDataEntityType().getMainOrg());
        if (orgProp == null) {
            return true;
        }
        if (this.getView().getModel().getDataEntity().getDataEntityState().getFromDatabase()) {
            return true;
        }
        Object orgValue = this.getView().getModel().getValue(orgProp.getName());
        if (orgValue == null) {
            FieldTip orgTip = new FieldTip();
            orgTip.setFieldKey(orgProp.getName());
            orgTip.setLevel(FieldTip.FieldTipsLevel.Info);
            orgTip.setSuccess(false);
            orgTip.setTipsType(FieldTip.FieldTipsTypes.others);
            orgTip.setTip(
                    String.format(ResManager.loadKDString("请先录入%s", "Save_9", BOS_ENTITY_BUSINESS, new Object[0]),
                            orgProp.getDisplayName().toString()));
            DeleteRule deleteRule = new DeleteRule();
            deleteRule.setAction("isChange");
            List<String> fields = new ArrayList<>(1);
            fields.add(orgProp.getName());
            deleteRule.setFields(fields);
            orgTip.setDeleteRule(deleteRule);
            this.getView().showFieldTip(orgTip);
            this.getView().showTipNotification(String.format(
                    ResManager.loadKDString("请按要求填写“%s”。", "Save_10", BOS_ENTITY_BUSINESS, new Object[0]),
                    orgProp.getDisplayName().toString()));
            return false;
        }
        return true;
    }

    /**
     * The SAVEOP id refreshes the view only on Yes. The mobile refresh id builds the same closed
     * event the modal form would send, with opType "refresh", and hands it to
     * SaveValidatorCloseCallBack so both views reload the same way.
     */
    @Override
    public void confirmCallBack(MessageBoxClosedEvent e) {
        if (StringUtils.equals(e.getCallBackId(), SAVEOP)) {
            if (e.getResult() == MessageBoxResult.Yes) {
                this.getView().invokeOperation("refresh");
            }
        } else if (StringUtils.equals(e.getCallBackId(), "savevalidator_refreshactionid")) {
            SaveValidatorCloseCallBack cb = new SaveValidatorCloseCallBack();
            Map<String, Object> data = new HashMap<>(1);
            data.put("opType", "refresh");
            ClosedCallBackEvent event = new ClosedCallBackEvent(getView(), "savevalidator_refreshactionid", data);
            event.setView(getView());
            cb.closedCallBack(event);
        }
    }
}
