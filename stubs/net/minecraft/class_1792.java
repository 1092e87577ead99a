// Stand-in for Minecraft's Item, its Settings and TooltipContext.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    static final Map<class_2248, class_1792> BY_BLOCK = new HashMap<>();
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        // Accepts settings without a registry key, which Minecraft's Item rejects with an
        // exception.
        this.settings = settings;
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    /**
     * Always false; Minecraft's glint follows enchantments and the glint override component.
     */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.getId(this));
    }

    /** Stand-in for Item.Settings; the values are kept as given. */
    public static class class_1793 {
        public class_5321<class_1792> registryKey;
        public int maxCount = 64;
        public class_1814 rarity = class_1814.COMMON;
        public boolean fireproof;
        public boolean blockPrefixedTranslationKey;

        public class_1793 method_63686(class_5321<class_1792> key) {
            registryKey = key;
            return this;
        }

        public class_1793 method_7889(int count) {
            maxCount = count;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1793 method_24359() {
            fireproof = true;
            return this;
        }

        public class_1793 method_63685() {
            blockPrefixedTranslationKey = true;
            return this;
        }
    }

    /** Stand-in for Item.TooltipContext. */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() { };
    }
}
