/*
 * Creates and registers the soul shard item when the class is first initialized; register() lets
 * the mod trigger that initialization and adds the shard to a creative tab's entries.
 */
package com.evnerix.revivallivesshrine.item;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    /**
     * The registry key in these settings uses the same namespace and "soul_shard" name that
     * registerItem registers under, so both must change together.
     */
    public static final class_1792 SOUL_SHARD = registerItem("soul_shard", SoulShardItem::new,
            new class_1792.class_1793()
                    .method_63686(class_5321.method_29179(class_7924.field_41197,
                            class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "soul_shard")))
                    .method_7889(1)
                    .method_7894(class_1814.field_8904)
                    .method_24359());

    /**
     * Builds the item from its settings through the factory and returns the instance it
     * registered, so the static field holds the registered object.
     */
    private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_2960 id = class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, name);
        class_1792 item = factory.apply(settings);
        class_2378.method_10230(class_7923.field_41178, id, item);
        return item;
    }

    /**
     * Calling this static method initializes the class first, so SOUL_SHARD is registered before
     * the creative tab listener is added.
     */
    public static void register() {
        RevivalLivesShrineMod.LOGGER.info("[RevivalLivesShrine] Registering items");

        // Add to creative menu
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(content -> content.method_45421(SOUL_SHARD));
    }
}
