// Stand-in for the platform runtime.
package kd.bos.form;

import java.util.*;

import kd.bos.bill.*;

public class FormShowParameter {
    private final String pageId = UUID.randomUUID().toString();
    private final Map<String, Object> customParams = new HashMap<>();
    private final OpenStyle openStyle = new OpenStyle();
    private boolean hasRight;
    private boolean showTitle = true;
    private String permissionItemId;
    private String parentPageId;
    private String checkRightAppId;
    private String formId;
    private String appId;
    private OperationStatus status;
    private CloseCallBack closeCallBack;

    public String getPageId() { return pageId; }

    public boolean isHasRight() { return hasRight; }

    public void setHasRight(boolean hasRight) { this.hasRight = hasRight; }

    public String getPermissionItemId() { return permissionItemId; }

    public void setPermissionItemId(String permissionItemId) { this.permissionItemId = permissionItemId; }

    public String getParentPageId() { return parentPageId; }

    public void setParentPageId(String parentPageId) { this.parentPageId = parentPageId; }

    public String getCheckRightAppId() { return checkRightAppId; }

    public void setCheckRightAppId(String checkRightAppId) { this.checkRightAppId = checkRightAppId; }

    public String getFormId() { return formId; }

    public void setFormId(String formId) { this.formId = formId; }

    /**
     * Reads only what FormMetadataCache.register stored and gives null for any other form id,
     * whereas the platform resolves the form's metadata.
     */
    public FormConfig getFormConfig() { return FormMetadataCache.getFormConfig(formId); }

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public OperationStatus getStatus() { return status; }

    public void setStatus(OperationStatus status) { this.status = status; }

    public Object getCustomParam(String name) { return customParams.get(name); }

    public void setCustomParam(String name, Object value) { customParams.put(name, value); }

    public OpenStyle getOpenStyle() { return openStyle; }

    public CloseCallBack getCloseCallBack() { return closeCallBack; }

    public void setCloseCallBack(CloseCallBack closeCallBack) { this.closeCallBack = closeCallBack; }

    public boolean isShowTitle() { return showTitle; }

    public void setShowTitle(boolean showTitle) { this.showTitle = showTitle; }
}
