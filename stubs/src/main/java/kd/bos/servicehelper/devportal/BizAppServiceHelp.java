// Stand-in for the platform runtime.
package kd.bos.servicehelper.devportal;

import kd.bos.form.*;

public class BizAppServiceHelp {
    public static String getAppIdByFormNum(String formNum) {
        return FormMetadataCache.getFormConfig(formNum).getAppId();
    }
}
