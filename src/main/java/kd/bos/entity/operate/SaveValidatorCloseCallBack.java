package kd.bos.entity.operate;

import java.util.Map;

import kd.bos.form.events.ClosedCallBackEvent;

/**
 * Answers the close of the save-failed feedback form, and Save's mobile refresh confirm: return data
 * whose "opType" is "refresh" reloads the view through its refresh operation.
 */
public class SaveValidatorCloseCallBack {
    public void closedCallBack(ClosedCallBackEvent e) {
        if (e.getReturnData() instanceof Map && "refresh".equals(((Map<?, ?>) e.getReturnData()).get("opType"))) {
            e.getView().invokeOperation("refresh");
        }
    }
}
