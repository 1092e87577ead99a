// Stand-in for Minecraft's DataComponentTypes.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data", Codec.of(
            component -> component.method_57461().asMap(),
            value -> class_9279.method_57456(new class_2487(castMap(value)))));

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        if (!(value instanceof Map<?, ?>)) {
            throw new IllegalArgumentException("Not a map: " + value);
        }
        return (Map<String, Object>) value;
    }
}
