// Stand-in for the platform runtime.
package kd.bos.mvc;

import java.util.*;

import kd.bos.form.*;

public class PageCache implements IPageCache {
    private final Map<String, String> values = new HashMap<>();

    @Override
    public String get(String key) { return values.get(key); }

    @Override
    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
