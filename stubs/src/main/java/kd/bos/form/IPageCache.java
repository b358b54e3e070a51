// Stand-in for the platform runtime.
package kd.bos.form;

public interface IPageCache {
    String get(String key);

    void put(String key, String value);
}
