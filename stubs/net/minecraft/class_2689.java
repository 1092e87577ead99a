// Stand-in for Minecraft's StateManager: the properties a block declares and its first state.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    private final List<class_2769<?>> properties;
    private final S defaultState;

    @SuppressWarnings("unchecked")
    private class_2689(O owner, List<class_2769<?>> properties) {
        this.properties = properties;
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            values.put(property, property.getValues().get(0));
        }
        // Only the default state exists up front; Minecraft builds every combination.
        this.defaultState = (S) new class_2680((class_2248) owner, values);
    }

    public S method_11664() {
        return defaultState;
    }

    public List<class_2769<?>> getProperties() {
        return properties;
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            // Accepts duplicates; Minecraft rejects a repeated property name.
            properties.addAll(List.of(added));
            return this;
        }

        public class_2689<O, S> build() {
            return new class_2689<>(owner, List.copyOf(properties));
        }
    }
}
