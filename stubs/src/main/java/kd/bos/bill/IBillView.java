// Stand-in for the platform runtime.
package kd.bos.bill;

public interface IBillView {
}
