// Stand-in for Minecraft's NbtCompound: string and compound values, printed as SNBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public final class class_2487 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    /** put */
    public void method_10566(String key, class_2487 value) {
        entries.put(key, value);
    }

    /** contains */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** getCompound */
    public Optional<class_2487> method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? Optional.of(compound) : Optional.empty();
    }

    /** getString */
    public Optional<String> method_10558(String key) {
        return entries.get(key) instanceof String string ? Optional.of(string) : Optional.empty();
    }

    /** copy: compounds are copied deeply. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value instanceof class_2487 compound ? compound.method_10553() : value));
        return copy;
    }

    /** Copies every entry of other into this one. */
    public void method_10543(class_2487 other) {
        // A nested compound replaces the existing one here, while Minecraft's copyFrom merges
        // nested compounds key by key.
        other.method_10553().entries.forEach(entries::put);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && entries.equals(compound.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream()
                .map(entry -> entry.getKey() + ":" + (entry.getValue() instanceof String string ? "\"" + string + "\"" : entry.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
