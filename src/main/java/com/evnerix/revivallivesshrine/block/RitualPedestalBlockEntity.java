/*
 * Keeps the one item stack shown on a ritual pedestal, saves it under the "HeldItem" key, and
 * draws the pedestal's particle effects. The block class changes the item only through
 * setHeldItem, which marks the entity changed and, on a class_3218 world, passes the position to
 * method_14128. method_38235 and method_16887 supply the update packet and its data. clientTick
 * reads only PEDESTAL_STATE from the block state it is given and never reads heldItem, so the
 * effects follow the block state.
 */
package com.evnerix.revivallivesshrine.block;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class RitualPedestalBlockEntity extends class_2586 {
    /**
     * field_8037 stands for nothing held. Loading and retrieval reset to the same value, and
     * callers test it with method_7960 rather than against null.
     */
    private class_1799 heldItem = class_1799.field_8037;

    public RitualPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.RITUAL_PEDESTAL_BLOCK_ENTITY, pos, state);
    }

    public class_1799 getHeldItem() {
        return heldItem;
    }

    /**
     * The stack is stored as given, not copied, so callers hand over a stack they no longer use,
     * as the block does with its method_46651 and method_7972 results.
     */
    public void setHeldItem(class_1799 stack) {
        this.heldItem = stack;
        method_5431();
        if (this.field_11863 instanceof class_3218 sw) {
            sw.method_14178().method_14128(this.field_11867);
        }
    }

    public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, RitualPedestalBlockEntity entity) {
        // Effects centre on the block middle at 0.85 above its base, just under the top plate,
        // which ends at 14/16 = 0.875.
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 0.85;
        double cz = pos.method_10260() + 0.5;
        long time = world.method_8510();
        int pedestalState = state.method_11654(RitualPedestalBlock.PEDESTAL_STATE);

        if (pedestalState == RitualPedestalBlock.STATE_EMPTY) {

            // Slow orbit around the center
            if (time % 4 == 0) {
                // One particle every 4 ticks steps around an 80-tick circle. Each sits 4/80 of a
                // turn (18 degrees) past the last, giving 20 per lap at radius 0.3.
                double angle = (time % 80) * Math.PI * 2.0 / 80.0;
                double r = 0.3;
                world.method_8406(class_2398.field_38002,
                        cx + Math.cos(angle) * r, cy + 0.3, cz + Math.sin(angle) * r,
                        0.0, 0.015, 0.0);
            }

            // Cycle through the four corner pillars
            if (time % 12 == 0) {
                // The corner index moves once per 12 ticks: times 0, 12, 24 and 36 give corners 0
                // to 3, and time 48 starts over. Each point, in sixteenths of a block, lies inside
                // a corner post of the block shape; for example, 1.5 falls within CORNER_NW's span
                // of 1 to 3.
                int corner = (int) (time / 12) % 4;
                double[][] corners = {{1.5, 1.5}, {14.5, 1.5}, {1.5, 14.5}, {14.5, 14.5}};
                double cpx = pos.method_10263() + corners[corner][0] / 16.0;
                double cpz = pos.method_10260() + corners[corner][1] / 16.0;
                world.method_8406(class_2398.field_11207,
                        cpx, pos.method_10264() + 0.7, cpz, 0.0, 0.01, 0.0);
            }

            // Occasional particle near the base
            if (time % 20 == 0) {
                world.method_8406(class_2398.field_22246,
                        cx + (Math.random() - 0.5) * 0.4,
                        pos.method_10264() + 0.2,
                        cz + (Math.random() - 0.5) * 0.4,
                        0.0, 0.01, 0.0);
            }

        } else if (pedestalState == RitualPedestalBlock.STATE_HAS_ITEM) {

            // Orbiting particles around held item
            for (int i = 0; i < 2; i++) {
                // The two particles are 30 of 60 angle units apart, half a turn, so they face each
                // other. time*2 makes a lap take 30 ticks, and py bobs 0.1 above and below cy +
                // 0.5.
                double angle = (time * 2 + i * 30) * Math.PI * 2.0 / 60.0;
                double r = 0.35;
                double py = cy + 0.5 + 0.1 * Math.sin(time * 0.1 + i);
                world.method_8406(class_2398.field_38002,
                        cx + Math.cos(angle) * r, py, cz + Math.sin(angle) * r,
                        0.0, 0.005, 0.0);
            }

            // Steady rising particles
            if (time % 4 == 0) {
                world.method_8406(class_2398.field_11207,
                        cx + (Math.random() - 0.5) * 0.25,
                        cy + 0.4 + Math.random() * 0.3,
                        cz + (Math.random() - 0.5) * 0.25,
                        0.0, 0.02, 0.0);
            }

            // Occasional sinking particles
            if (time % 10 == 0) {
                world.method_8406(class_2398.field_23190,
                        cx + (Math.random() - 0.5) * 0.3,
                        cy + 0.5,
                        cz + (Math.random() - 0.5) * 0.3,
                        0.0, -0.02, 0.0);
            }

        } else if (pedestalState == RitualPedestalBlock.STATE_SHRINE_ACTIVE) {

            // Faster three-armed spiral
            for (int i = 0; i < 3; i++) {
                // Three arms sit 20 of 60 units apart, a third of a turn each. At time*4 a lap
                // takes 15 ticks, twice as fast as the held-item orbit.
                double angle = (time * 4 + i * 20) * Math.PI * 2.0 / 60.0;
                double r = 0.4;
                double py = cy + 0.5 + 0.15 * Math.sin(time * 0.15 + i);
                world.method_8406(class_2398.field_22246,
                        cx + Math.cos(angle) * r, py, cz + Math.sin(angle) * r,
                        0.0, 0.01, 0.0);
            }

            // Frequent rising particles
            if (time % 2 == 0) {
                world.method_8406(class_2398.field_11207,
                        cx + (Math.random() - 0.5) * 0.2,
                        cy + Math.random() * 0.5,
                        cz + (Math.random() - 0.5) * 0.2,
                        0.0, 0.03, 0.0);
            }

            // Wide scattered particles
            if (time % 3 == 0) {
                world.method_8406(class_2398.field_11215,
                        cx + (Math.random() - 0.5) * 1.5,
                        cy + Math.random() * 1.5,
                        cz + (Math.random() - 0.5) * 1.5,
                        0.0, 0.02, 0.0);
            }

            // Rising particles at the corners
            if (time % 6 == 0) {
                // Uses the same corner points as the empty branch but steps every 6 ticks, so all
                // four corners cycle in 24 ticks.
                int corner = (int) (time / 6) % 4;
                double[][] corners = {{1.5, 1.5}, {14.5, 1.5}, {1.5, 14.5}, {14.5, 14.5}};
                double cpx = pos.method_10263() + corners[corner][0] / 16.0;
                double cpz = pos.method_10260() + corners[corner][1] / 16.0;
                world.method_8406(class_2398.field_22246,
                        cpx, pos.method_10264() + 0.75, cpz, 0.0, 0.02, 0.0);
            }
        }
    }

    @Override
    protected void method_11014(class_11368 readView) {
        super.method_11014(readView);
        // A missing "HeldItem" entry reads back as field_8037. method_11007 writes no entry for an
        // empty item, so an empty pedestal saves with no key and loads empty again.
        this.heldItem = readView.method_71426("HeldItem", class_1799.field_24671).orElse(class_1799.field_8037);
    }

    @Override
    protected void method_11007(class_11372 writeView) {
        super.method_11007(writeView);
        if (!heldItem.method_7960()) {
            writeView.method_71468("HeldItem", class_1799.field_24671, heldItem);
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }
}
