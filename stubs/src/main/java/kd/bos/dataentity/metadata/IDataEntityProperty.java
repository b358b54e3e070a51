// Stand-in for the platform runtime.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {
    String getName();
}
