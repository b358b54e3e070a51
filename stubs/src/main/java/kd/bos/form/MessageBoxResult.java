// Stand-in for the platform runtime.
package kd.bos.form;

public enum MessageBoxResult {
    Yes, No
}
