// Stand-in for Minecraft's state Property: a name and its allowed values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public List<T> getValues() {
        return values;
    }

    /** Reads a value written by toString, or null when it is not allowed. */
    public T parse(String text) {
        return values.stream().filter(v -> v.toString().equals(text)).findFirst().orElse(null);
    }
}
