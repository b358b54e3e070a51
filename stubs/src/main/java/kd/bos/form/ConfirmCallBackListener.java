// Stand-in for the platform runtime.
package kd.bos.form;

public record ConfirmCallBackListener(String callBackId, IConfirmCallBack callBack) {
}
