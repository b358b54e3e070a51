// Stand-in for the platform runtime.
package kd.bos.form.events;

import kd.bos.mvc.*;

public class ClosedCallBackEvent {
    private final Object returnData;
    private FormView view;

    /**
     * Ignores actionId, which the platform event returns.
     */
    public ClosedCallBackEvent(FormView view, String actionId, Object returnData) {
        this.view = view;
        this.returnData = returnData;
    }

    public FormView getView() { return view; }

    public void setView(FormView view) { this.view = view; }

    public Object getReturnData() { return returnData; }
}
