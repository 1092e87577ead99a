/*
 * Defines a block whose only behaviour beyond its settings is a render type override and an
 * effect: each call to method_9496 spawns three slowly rising field_38002 particles.
 */
package com.evnerix.revivallivesshrine.block;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class SoulCrystalBlock extends class_2248 {
    public SoulCrystalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // A few slowly rising particles inside the block
        for (int i = 0; i < 3; i++) {
            // Each coordinate adds a method_43058 value to the block's corner, which places
            // particles inside the block's own space; the 0.05 y velocity makes them rise.
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058();
            double z = pos.method_10260() + random.method_43058();

            world.method_8406(class_2398.field_38002, x, y, z, 0.0D, 0.05D, 0.0D);
        }
    }

}
