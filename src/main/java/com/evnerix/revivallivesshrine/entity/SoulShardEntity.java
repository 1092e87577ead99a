package com.evnerix.revivallivesshrine.entity;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_1937;

/**
 * A custom item entity that cannot be destroyed by fire, lava, or explosions.
 */
public class SoulShardEntity extends class_1542 {

    public SoulShardEntity(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world, x, y, z, stack);
        // Always returns true, with no condition on the stack or the world state.
        method_35190();
        // Mark the entity as invulnerable
        method_5684(true);
    }

    /**
     * Make the entity fireproof — cannot be damaged by fire or lava.
     */
    @Override
    public boolean method_5753() {
        return true;
    }

    /**
     * Make the entity immune to explosions.
     */
    @Override
    public boolean method_5659(class_1927 explosion) {
        // The explosion argument is never read, so every explosion gets the same answer.
        return true;
    }

    public boolean method_5696() {
        return true;
    }

    // Intentionally does nothing
    public void method_6976() {
    }
}
