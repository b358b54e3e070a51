// Stand-in for the platform runtime.
package kd.bos.list;

public interface IListView {
}
