package kd.bos.entity.operate;

import java.util.Map;

import kd.bos.form.events.ClosedCallBackEvent;

/** Reloads the view when the save-failed feedback closes with opType "refresh". */
public class SaveValidatorCloseCallBack {
    public void closedCallBack(ClosedCallBackEvent e) {
        if (e.getReturnData() instanceof Map && "refresh".equals(((Map<?, ?>) e.getReturnData()).get("opType"))) {
            e.getView().invokeOperation("refresh");
        }
    }
}
