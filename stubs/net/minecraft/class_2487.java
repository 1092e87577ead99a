// Stand-in for Minecraft's NbtCompound: named plain values (strings, numbers, maps, lists).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    private final Map<String, Object> values;

    public class_2487() {
        this(new LinkedHashMap<>());
    }

    public class_2487(Map<String, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public Optional<String> method_10558(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public class_2487 copy() {
        // Copies only the top-level map, so nested maps and lists stay shared; Minecraft copies
        // deeply.
        return new class_2487(values);
    }

    public Map<String, Object> asMap() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 n && n.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
