// Stand-in for the platform runtime.
package kd.bos.entity;

import java.util.*;

public class EntityMetadataCache {
    private static final Map<String, MainEntityType> TYPES = new HashMap<>();

    public static void register(MainEntityType type) { TYPES.put(type.getName(), type); }

    public static MainEntityType getDataEntityType(String name) { return TYPES.get(name); }
}
