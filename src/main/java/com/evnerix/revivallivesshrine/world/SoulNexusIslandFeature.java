package com.evnerix.revivallivesshrine.world;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;
import com.evnerix.revivallivesshrine.block.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_52;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7924;

/**
 * Generates floating Soul Nexus Islands at elevated heights.
 * Each island contains:
 * - A base structure with Soul Crystal blocks
 * - An optional Ritual Pedestal
 * - An optional chest with loot
 * - An optional Revival Shrine
 */
public class SoulNexusIslandFeature extends class_3031<class_3111> {

    public static final class_5321<class_52> CHEST_LOOT =
            class_5321.method_29179(class_7924.field_50079,
                    class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "chests/soul_nexus_chest"));

    public SoulNexusIslandFeature() {
        super(class_3111.field_24893);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();

        // Islands spawn at different heights between Y=180 and Y=219
        int islandHeight = 180 + random.method_43048(40);
        // The random bound of 40 gives Y from 180 to 219, and the origin's own Y is discarded.
        // Only this one block is tested for air, so the rest of the island may overwrite existing
        // blocks.
        class_2338 islandCenter = new class_2338(origin.method_10263(), islandHeight, origin.method_10260());

        // Check that this area is air
        if (!world.method_8320(islandCenter).method_26215()) {
            return false; // Bad spot
        }

        // Base island radius: 5-8 blocks
        int islandRadius = 5 + random.method_43048(4);
        // Radius is 5 to 8 and depth is 3 to 4.
        int islandDepth = 3 + random.method_43048(2);

        // Build the island base (circular blob with some taper)
        buildIslandShape(world, islandCenter, islandRadius, islandDepth, random);

        // Scatter Soul Crystal blocks across the island surface
        placeSoulCrystals(world, islandCenter, islandRadius, random);

        // Place structures: chest, ritual pedestal and revival shrine, each by chance
        placeStructures(world, islandCenter, islandRadius, random);

        // Returns true whenever the centre was air, even if the later steps place nothing extra.
        return true;
    }

    /**
     * Build the main island body: a rounded, roughly circular platform.
     * The top is flat-ish, the bottom tapers down.
     */
    private void buildIslandShape(class_5281 world, class_2338 center,
                                   int radius, int depth, class_5819 random) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                double distance = Math.sqrt(x * x + z * z);
                // Add some noise to the edge to make it irregular
                double edgeThreshold = radius - 0.5 + (random.method_43058() - 0.5);

                // The edge shifts by up to half a block either way per column. For example, radius
                // 6 gives a threshold between 5.0 and 6.0.
                if (distance > edgeThreshold) continue; // Outside island

                // y runs from 0 down to -depth inclusive, which gives depth + 1 layers.
                for (int y = 0; y >= -depth; y--) {
                    // Taper: more layers at the top, fewer at the bottom
                    double layerFactor = 1.0 + (double) y / depth; // 1.0 at top, 0 at bottom
                    // The edge shrinks with depth: at depth 4, y = -2 gives a factor of 0.5,
                    // halving it. At y = -depth the edge is 0, so only the centre column reaches
                    // the bottom.
                    double effectiveEdge = edgeThreshold * layerFactor;

                    if (distance > effectiveEdge) continue;

                    class_2338 pos = center.method_10069(x, y, z);

                    if (y == 0) {
                        // Top layer: mostly one block with a mix of another
                        if (random.method_43048(3) == 0) {
                            world.method_8652(pos, class_2246.field_28888.method_9564(), 2);
                        } else {
                            world.method_8652(pos, class_2246.field_10471.method_9564(), 2);
                        }
                    } else if (y == -1) {
                        // Second layer: always the same block
                        world.method_8652(pos, class_2246.field_28888.method_9564(), 2);
                    } else {
                        // Deeper: mix of two blocks for texture
                        if (random.method_43048(5) == 0) {
                            world.method_8652(pos, class_2246.field_22423.method_9564(), 2);
                        } else {
                            world.method_8652(pos, class_2246.field_10540.method_9564(), 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Place Soul Crystal blocks scattered around the island surface.
     */
    private void placeSoulCrystals(class_5281 world, class_2338 center,
                                    int radius, class_5819 random) {
        // The loop skips the outer ring, and the 1.5 margin keeps crystals off the uneven edge.
        // Radius 6 allows distances up to 4.5.
        for (int dx = -radius + 1; dx < radius; dx++) {
            for (int dz = -radius + 1; dz < radius; dz++) {
                double distance = Math.sqrt(dx * dx + dz * dz);
                if (distance > radius - 1.5) continue; // Only on the main body, not edges

                // The 30% roll is drawn only after both block tests pass, so the random sequence
                // depends on the existing terrain.
                class_2338 surfacePos = center.method_10069(dx, 1, dz);
                class_2338 below = center.method_10069(dx, 0, dz);

                // Only place if there's solid ground below, with a 30% chance
                if (!world.method_8320(below).method_26215() &&
                        world.method_8320(surfacePos).method_26215() &&
                        random.method_43048(10) < 3) {
                    world.method_8652(surfacePos, ModBlocks.SOUL_CRYSTAL.method_9564(), 2);

                    // Chance to stack!
                    if (random.method_43048(4) == 0) {
                        // One in four placed crystals gets a second one on top, which is about
                        // 7.5% of eligible spots overall.
                        class_2338 stackPos = surfacePos.method_10084();
                        if (world.method_8320(stackPos).method_26215()) {
                            world.method_8652(stackPos, ModBlocks.SOUL_CRYSTAL.method_9564(), 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Place structures by chance: chest, ritual pedestal and revival shrine.
     */
    private void placeStructures(class_5281 world, class_2338 center,
                                  int radius, class_5819 random) {
        // Chance to place a chest (most islands have loot)
        if (random.method_43048(5) < 4) {
            // A roll under 4 out of 5 gives 80%. The chest lands within one block of the centre on
            // both x and z.
            class_2338 chestPos = center.method_10069(
                    random.method_43048(3) - 1,
                    1,
                    random.method_43048(3) - 1
            );
            // Need ground below and air at the position
            if (!world.method_8320(chestPos.method_10074()).method_26215() &&
                    world.method_8320(chestPos).method_26215()) {
                world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
                // The instanceof check also covers a missing block entity, in which case the chest
                // gets no loot table.
                class_2586 be = world.method_8321(chestPos);
                if (be instanceof class_2595 chest) {
                    // Set the loot table
                    chest.method_11285(CHEST_LOOT);
                }
            }
        }

        // Ritual Pedestal (rare, ~15%)
        if (random.method_43048(100) < 15) {
            // findSurfaceSpot can return null after ten misses, so the real rate is below 15%.
            class_2338 pedPos = findSurfaceSpot(world, center, radius, random);
            if (pedPos != null &&
                    world.method_8320(pedPos).method_26215() &&
                    !world.method_8320(pedPos.method_10074()).method_26215()) {
                world.method_8652(pedPos, ModBlocks.RITUAL_PEDESTAL.method_9564(), 2);
            }
        }

        // Revival Shrine (very rare, ~3%)
        if (random.method_43048(100) < 3) {
            // The shrine always goes at the top centre. If the chest already took that cell, the
            // shrine is skipped.
            class_2338 shrinePos = center.method_10069(0, 1, 0);
            if (world.method_8320(shrinePos).method_26215() &&
                    !world.method_8320(shrinePos.method_10074()).method_26215()) {
                world.method_8652(shrinePos, ModBlocks.REVIVAL_SHRINE.method_9564(), 2);
            }
        }
    }

    /**
     * Finds a random air block on the island surface.
     */
    private class_2338 findSurfaceSpot(class_5281 world, class_2338 center,
                                      int radius, class_5819 random) {
        // Try up to 10 times to find a valid spot
        for (int attempt = 0; attempt < 10; attempt++) {
            // Offsets run from -radius + 1 to radius, for example -5 to 6 for radius 6. The
            // distance check below discards the far ones.
            int dx = random.method_43048(radius * 2) - radius + 1;
            int dz = random.method_43048(radius * 2) - radius + 1;

            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance > radius - 2) continue;

            class_2338 surfacePos = center.method_10069(dx, 1, dz);
            if (world.method_8320(surfacePos).method_26215() &&
                    !world.method_8320(surfacePos.method_10074()).method_26215()) {
                return surfacePos;
            }
        }
        // Returns null after ten failed attempts, so callers must check for it.
        return null;
    }
}
