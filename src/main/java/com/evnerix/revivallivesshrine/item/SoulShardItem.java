/*
 * Item whose stacks can carry a player's UUID and name as strings under the keys SoulPlayerUUID
 * and SoulPlayerName in a custom data component. The two createForPlayer factories write both keys
 * on a new stack. The static getters read them back, returning null for anything missing or
 * unreadable. The tooltip uses the stored name to choose between the filled and the empty text.
 */
package com.evnerix.revivallivesshrine.item;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * A Soul Shard — a fragment of a lost soul, empty until it stores the UUID and name of a player.
 */
public class SoulShardItem extends class_1792 {

    public SoulShardItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Always glows
    }

    /**
     * Appends after the inherited lines. When a name is stored it adds a name line and a flavor
     * line; otherwise it adds one empty-vessel line. In both cases a spacer and the indestructible
     * line follow.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> consumer, class_1836 type) {
        super.method_67187(stack, context, displayComponent, consumer, type);

        // Only the name decides the branch, so a stack with a UUID but no name reads as empty.
        String storedName = getStoredPlayerName(stack);

        if (storedName != null) {
            consumer.accept(class_2561.method_43470("Soul of ")
                    .method_27692(class_124.field_1062)
                    .method_10852(class_2561.method_43470(storedName).method_27695(class_124.field_1075, class_124.field_1067)));
            consumer.accept(class_2561.method_43470("A crystallized fragment of a lost soul")
                    .method_27695(class_124.field_1063, class_124.field_1056));
        } else {
            consumer.accept(class_2561.method_43470("An empty soul vessel")
                    .method_27695(class_124.field_1063, class_124.field_1056));
        }

        consumer.accept(class_2561.method_43470(""));
        consumer.accept(class_2561.method_43470("✦ Indestructible")
                .method_27692(class_124.field_1065));
    }

    /**
     * Create a soul shard that stores the given player's UUID and name.
     */
    public static class_1799 createForPlayer(class_1657 player) {
        class_1799 stack = new class_1799(ModItems.SOUL_SHARD);
        class_2487 nbt = new class_2487();
        // The UUID is kept as text; getStoredPlayerUUID parses it back with UUID.fromString.
        nbt.method_10582("SoulPlayerUUID", player.method_5667().toString());
        nbt.method_10582("SoulPlayerName", player.method_5477().getString());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    /**
     * Writes the same two keys as the player overload, so the getters treat both kinds of shard
     * alike.
     */
    public static class_1799 createForPlayer(UUID uuid, String name) {
        class_1799 stack = new class_1799(ModItems.SOUL_SHARD);
        class_2487 nbt = new class_2487();
        nbt.method_10582("SoulPlayerUUID", uuid.toString());
        nbt.method_10582("SoulPlayerName", name);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    /**
     * Returns null when the component is missing, the key is absent, or the stored value cannot be
     * read as a string.
     */
    public static String getStoredPlayerName(class_1799 stack) {
        class_9279 component = stack.method_58694(class_9334.field_49628);
        if (component != null) {
            class_2487 nbt = component.method_57461();
            if (nbt.method_10545("SoulPlayerName")) {
                return nbt.method_10558("SoulPlayerName").orElse(null);
            }
        }
        return null;
    }

    /**
     * Returns null for a missing component or key, an unreadable value, or text that
     * UUID.fromString rejects, such as "abc", which throws and is caught below.
     */
    public static UUID getStoredPlayerUUID(class_1799 stack) {
        class_9279 component = stack.method_58694(class_9334.field_49628);
        if (component != null) {
            class_2487 nbt = component.method_57461();
            if (nbt.method_10545("SoulPlayerUUID")) {
                try {
                    String uuidStr = nbt.method_10558("SoulPlayerUUID").orElse(null);
                    if (uuidStr == null) {
                        return null;
                    }
                    return UUID.fromString(uuidStr);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
