// Stand-in for the platform runtime.
package kd.bos.form;

public record CloseCallBack(String className, String actionId) {
}
