// Stand-in for the platform runtime.
package kd.bos.form;

import kd.bos.form.events.*;

public interface IConfirmCallBack {
    void confirmCallBack(MessageBoxClosedEvent e);
}
