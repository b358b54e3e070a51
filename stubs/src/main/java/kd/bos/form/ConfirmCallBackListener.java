// Stand-in for the platform runtime.
package kd.bos.form;

public class ConfirmCallBackListener {
    private final String callBackId;
    private final IConfirmCallBack callBack;

    public ConfirmCallBackListener(String callBackId, IConfirmCallBack callBack) {
        this.callBackId = callBackId;
        this.callBack = callBack;
    }

    public String getCallBackId() {
        return callBackId;
    }

    public IConfirmCallBack getCallBack() {
        return callBack;
    }
}
