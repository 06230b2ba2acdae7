// Stand-in for Minecraft's DefaultedRegistry: get answers the default entry for an unknown id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final class_2960 defaultId;

    public class_7922(String defaultPath, T defaultValue) {
        this.defaultId = class_2960.method_60654(defaultPath);
        entries.put(defaultId, defaultValue);
    }

    public class_7922<T> add(String path, T value) {
        // A repeated path silently replaces the entry here; Minecraft's registries throw on a
        // duplicate id.
        entries.put(class_2960.method_60654(path), value);
        return this;
    }

    /** getId */
    public class_2960 method_10221(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(defaultId);
    }

    /** get */
    public T method_63535(class_2960 id) {
        return entries.getOrDefault(id, entries.get(defaultId));
    }

    /** containsId */
    public boolean method_10250(class_2960 id) {
        return entries.containsKey(id);
    }
}
