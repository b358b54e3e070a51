// Stand-in for the platform runtime.
package kd.bos.entity.operate.result;

import java.util.*;

public class OperationResult {
    private final List<Object> successPkIds = new ArrayList<>();
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }

    public void setSuccess(boolean success) { this.success = success; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public List<Object> getSuccessPkIds() { return successPkIds; }
}
