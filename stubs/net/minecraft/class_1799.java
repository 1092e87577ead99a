// Stand-in for Minecraft's ItemStack: an item, a count and data components; CODEC keeps id, count and custom data.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public static final Codec<class_1799> field_24671 = Codec.of(class_1799::encode, class_1799::decode);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public class_1799 method_46651(int newCount) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        // Only components set on this stack; Minecraft also falls back to the item's default
        // components.
        return (T) components.get(type);
    }

    /** Same item and the same components, whatever the counts. */
    public boolean canStackWith(class_1799 other) {
        return method_7909() == other.method_7909() && components.equals(other.components);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object encode(class_1799 stack) {
        if (stack.method_7960()) {
            throw new IllegalArgumentException("Empty stack");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", stack.item.toString());
        out.put("count", stack.count);
        if (!stack.components.isEmpty()) {
            Map<String, Object> comps = new LinkedHashMap<>();
            stack.components.forEach((type, value) -> comps.put(type.name(), ((Codec) type.codec()).encode(value)));
            out.put("components", comps);
        }
        return out;
    }

    private static class_1799 decode(Object value) {
        if (!(value instanceof Map<?, ?> in) || !(in.get("id") instanceof String id)) {
            throw new IllegalArgumentException("Not an item stack: " + value);
        }
        class_1792 item = class_7923.field_41178.get(class_2960.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        class_1799 stack = new class_1799(item, in.get("count") instanceof Number n ? n.intValue() : 1);
        // Only custom data is read back, so other encoded components are lost; Minecraft's codec
        // restores them all.
        if (in.get("components") instanceof Map<?, ?> comps && comps.get(class_9334.field_49628.name()) != null) {
            stack.method_57379(class_9334.field_49628, class_9334.field_49628.codec().decode(comps.get(class_9334.field_49628.name())));
        }
        return stack;
    }

    @Override
    public String toString() {
        class_9279 customData = method_58694(class_9334.field_49628);
        // Custom data is appended, which Minecraft's toString leaves out.
        return method_7960() ? "empty" : count + " " + item + (customData == null ? "" : " " + customData.method_57461());
    }
}
