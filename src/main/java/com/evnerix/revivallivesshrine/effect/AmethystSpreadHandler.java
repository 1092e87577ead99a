package com.evnerix.revivallivesshrine.effect;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;
import com.evnerix.revivallivesshrine.block.ModBlocks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles the amethyst spread mechanic: right-click an amethyst block with an Amethyst Shard
 * to trigger a spreading "shining" animation that finds connected amethyst
 * and converts them to Soul Crystal.
 */
public class AmethystSpreadHandler {

    /**
     * Several animations can run at once, each with its own visited set, so overlapping spreads
     * may pass over the same blocks again.
     */
    private static final List<SpreadAnimation> activeAnimations = new ArrayList<>();

    /**
     * Represents an active spread animation.
     */
    private static class SpreadAnimation {
        private final class_3218 world;
        private final Queue<class_2338> frontier;
        private final Set<class_2338> visited;
        private int tickCounter = 0;
        private int waveDelay = 0;

        /**
         * The cap counts claimed positions, including the origin.
         */
        private static final int MAX_SPREAD = 24; // Maximum blocks to convert
        private static final int TICKS_PER_WAVE = 3; // Delay between spread waves

        /**
         * The origin is marked visited up front, so no neighbor can queue it again.
         */
        SpreadAnimation(class_3218 world, class_2338 origin) {
            this.world = world;
            this.frontier = new LinkedList<>();
            this.visited = new HashSet<>();
            this.frontier.add(origin);
            this.visited.add(origin);

            // Initial burst of particles
            spawnParticlesAt(origin, 15);
        }

        boolean tick() {
            tickCounter++;
            waveDelay++;

            // Work happens only when waveDelay reaches 3, on ticks 3, 6, 9 and so on, so waves are
            // three ticks apart.
            if (waveDelay < TICKS_PER_WAVE) {
                return false; // Not time for next wave yet
            }
            waveDelay = 0;

            // Claiming already stops at the cap, so every claimed position is still converted.
            if (frontier.isEmpty()) {
                return true; // Animation complete
            }

            // Process one wave
            int waveSize = Math.min(frontier.size(), 6); // Limit blocks processed per wave
            List<class_2338> nextWave = new ArrayList<>();

            // At most 6 positions are handled per wave. The rest stay queued for the next wave,
            // three ticks later.
            for (int i = 0; i < waveSize && !frontier.isEmpty(); i++) {
                class_2338 current = frontier.poll();

                // Check if block is amethyst and convert to soul crystal
                class_2248 currentBlock = world.method_8320(current).method_26204();
                // The block type is checked again here, so a block changed since it was queued is
                // passed over but still emits particles.
                if (isAmethystBlock(currentBlock)) {
                    world.method_8652(current, ModBlocks.SOUL_CRYSTAL.method_9564(), 3);
                }

                // Spawn particles at this position
                spawnParticlesAt(current, 8);

                // Play a subtle sound
                if (i == 0) {
                    // Only the first position of each wave plays a sound, so one wave gives one
                    // sound.
                    world.method_8396(null, current, class_3417.field_37357, class_3419.field_15245,
                            0.6f, 1.2f + world.field_9229.method_43057() * 0.4f);
                }

                // Find neighbors that are amethyst and not yet visited
                for (class_2338 neighbor : getNeighbors(current)) {
                    // Neighbors are claimed in visited when queued, not when processed, so a block
                    // reachable from two positions is queued once. Claiming stops at 24.
                    if (!visited.contains(neighbor) && visited.size() < MAX_SPREAD) {
                        class_2248 neighborBlock = world.method_8320(neighbor).method_26204();
                        if (isAmethystBlock(neighborBlock)) {
                            visited.add(neighbor);
                            nextWave.add(neighbor);
                        }
                    }
                }
            }

            // New positions are appended after the loop, so they wait for a later wave instead of
            // joining this one.
            frontier.addAll(nextWave);
            // The animation can end right after a wave, without waiting three more ticks for the
            // check above.
            return frontier.isEmpty() && nextWave.isEmpty();
        }

        /**
         * Counts use integer division: a count of 8 gives 4, 2, 2 and 4 particles per type, and 15
         * gives 7, 5, 2 and 7.
         */
        private void spawnParticlesAt(class_2338 pos, int count) {
            // Adding 0.5 centres the effects in the block rather than at its corner.
            double cx = pos.method_10263() + 0.5;
            double cy = pos.method_10264() + 0.5;
            double cz = pos.method_10260() + 0.5;

            // Vibration particles (shimmering effect)
            world.method_65096(class_2398.field_38002, cx, cy, cz,
                    count / 2, 0.3, 0.3, 0.3, 0.02);

            // Enchant glyph particles (magical shine)
            world.method_65096(class_2398.field_22246, cx, cy + 0.2, cz,
                    count / 3, 0.2, 0.2, 0.2, 0.03);

            // Small sparkles on the actual surface
            world.method_65096(class_2398.field_11207, cx, cy + 0.3, cz,
                    2, 0.15, 0.15, 0.15, 0.01);

            // Soul glow particles
            world.method_65096(class_2398.field_23190, cx, cy, cz,
                    count / 2, 0.25, 0.25, 0.25, 0.05);
        }

        /**
         * The spread uses the six face neighbors plus the four horizontal diagonals. With no
         * vertical diagonals, it changes layers only straight up or down.
         */
        private List<class_2338> getNeighbors(class_2338 pos) {
            List<class_2338> neighbors = new ArrayList<>();
            // 6 face neighbors
            neighbors.add(pos.method_10084()); // UP
            neighbors.add(pos.method_10074()); // DOWN
            neighbors.add(pos.method_10095()); // NORTH
            neighbors.add(pos.method_10072()); // SOUTH
            neighbors.add(pos.method_10078()); // EAST
            neighbors.add(pos.method_10067()); // WEST
            // Diagonal neighbors for more organic spread
            neighbors.add(pos.method_10095().method_10078());
            neighbors.add(pos.method_10095().method_10067());
            neighbors.add(pos.method_10072().method_10078());
            neighbors.add(pos.method_10072().method_10067());
            return neighbors;
        }
    }

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;

            // Only class_3222 players go on, and the notification below is sent to them.
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            // Check if player is holding an amethyst shard
            if (!player.method_5998(hand).method_31574(class_1802.field_27063)) return class_1269.field_5811;

            class_2338 clickedPos = hitResult.method_17777();
            class_2680 clickedState = world.method_8320(clickedPos);
            class_2248 clickedBlock = clickedState.method_26204();

            // Check if the clicked block is amethyst
            if (!isAmethystBlock(clickedBlock)) return class_1269.field_5811;

            // Consume one amethyst shard
            player.method_5998(hand).method_7934(1);

            // Start the spread animation
            class_3218 sw = (class_3218) world;
            // Each qualifying click uses one shard and starts its own animation, so repeated
            // clicks stack animations.
            startSpreadAnimation(sw, clickedPos);

            // Play activation sound
            sw.method_8396(null, clickedPos, class_3417.field_37364, class_3419.field_15245,
                    1.5f, 0.8f);

            // Notify the player
            serverPlayer.method_7353(
                class_2561.method_43470("\u2726 The amethyst resonates with dark energy...")
                    .method_27695(class_124.field_1064, class_124.field_1056), true);

            RevivalLivesShrineMod.LOGGER.info("[RevivalLivesShrine] Amethyst spread triggered at {} by {}",
                    clickedPos, serverPlayer.method_5477().getString());

            // Any result other than the field_5811 returned above stops further processing of this
            // use in the UseBlockCallback chain.
            return class_1269.field_5812;
        });
    }

    /**
     * This one test gates the click, the conversion and the spread, so all three accept the same
     * six blocks.
     */
    private static boolean isAmethystBlock(class_2248 block) {
        return block == class_2246.field_27159
            || block == class_2246.field_27160
            || block == class_2246.field_27164
            || block == class_2246.field_27163
            || block == class_2246.field_27162
            || block == class_2246.field_27161;
    }

    private static void startSpreadAnimation(class_3218 world, class_2338 origin) {
        activeAnimations.add(new SpreadAnimation(world, origin));
    }

    /**
     * Called each server tick to advance active spread animations.
     */
    public static void tick() {
        // Removing through the iterator lets finished animations drop out during the loop.
        Iterator<SpreadAnimation> it = activeAnimations.iterator();
        while (it.hasNext()) {
            SpreadAnimation anim = it.next();
            if (anim.tick()) {
                it.remove();
            }
        }
    }
}
