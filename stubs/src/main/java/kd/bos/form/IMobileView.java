// Stand-in for the platform runtime.
package kd.bos.form;

public interface IMobileView {
}
