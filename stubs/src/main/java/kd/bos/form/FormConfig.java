// Stand-in for the platform runtime.
package kd.bos.form;

import kd.bos.dataentity.entity.*;

public class FormConfig {
    private final LocaleString caption;
    private final String entityTypeId;
    private final String appId;

    public FormConfig(String caption, String entityTypeId, String appId) {
        this.caption = new LocaleString(caption);
        this.entityTypeId = entityTypeId;
        this.appId = appId;
    }

    public LocaleString getCaption() { return caption; }

    public String getEntityTypeId() { return entityTypeId; }

    public String getAppId() { return appId; }
}
