/*
 * Sends a server player who enters the portal to two blocks above the first soul crystal found in
 * a ring-by-ring scan around them. method_9548 starts the trip. teleportToIslandAsync runs the
 * scan in a CompletableFuture and hands the result to world.method_8503().execute for the teleport
 * and messages. The static teleportingPlayers set, shared by every portal block, holds each player
 * whose scan is still running so that a second scan cannot start. The block also replaces itself
 * under a neighbour condition and plays sounds and particles.
 */
package com.evnerix.revivallivesshrine.block;

import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_10225;
import net.minecraft.class_10774;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class SoulNexusPortalBlock extends class_2248 {
    public static final MapCodec<SoulNexusPortalBlock> CODEC = method_54094(SoulNexusPortalBlock::new);
    /**
     * Changed only on the server: entries are added in teleportToIslandAsync and removed in the
     * queued main-thread task, never from inside the async scan.
     */
    private static final Set<UUID> teleportingPlayers = new HashSet<>();

    public SoulNexusPortalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world,
                                     class_10225 tickView, class_2338 pos,
                                     class_2350 direction, class_2338 neighborPos,
                                     class_2680 neighborState, class_5819 random) {
        // When the test on the direction's axis and the neighbour's method_26215 both hold, the
        // portal turns into the default state of class_2246.field_10124; otherwise normal
        // neighbour handling applies.
        if ((direction.method_10166().method_10179() || direction.method_10166().method_10178()) &&
                neighborState.method_26215()) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, world, tickView, pos,
                direction, neighborPos, neighborState, random);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Each chance test below compares method_43048 with 0 on its own, so a single call may
        // play both sounds, one, or none.
        if (random.method_43048(8) == 0) {
            world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_26980, class_3419.field_15245,
                    0.4F, random.method_43057() * 0.4F + 0.8F);
        }

        if (random.method_43048(40) == 0) {
            world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_14802, class_3419.field_15245,
                    0.15F, 1.2F);
        }

        for (int i = 0; i < 3; i++) {
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058();
            double z = pos.method_10260() + random.method_43058();
            world.method_8406(class_2398.field_38002, x, y, z, 0.0, 0.06, 0.0);
        }

        if (random.method_43048(3) == 0) {
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058();
            double z = pos.method_10260() + random.method_43058();
            world.method_8406(class_2398.field_11215, x, y, z,
                    (random.method_43058() - 0.5) * 0.5,
                    random.method_43058() * 0.3,
                    (random.method_43058() - 0.5) * 0.5);
        }

        if (random.method_43048(4) == 0) {
            // The start point is offset from the centre by 1.5 times (method_43058 - 0.5) on each
            // axis, and the velocity is a tenth of the way back to the centre. A particle spawned
            // 0.6 east of centre therefore moves at -0.06 on x and drifts inward.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 1.5;
            double y = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 1.5;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 1.5;
            world.method_8406(class_2398.field_23190, x, y, z,
                    (pos.method_10263() + 0.5 - x) * 0.1,
                    (pos.method_10264() + 0.5 - y) * 0.1,
                    (pos.method_10260() + 0.5 - z) * 0.1);
        }

        if (random.method_43048(5) == 0) {
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058();
            double z = pos.method_10260() + random.method_43058();
            world.method_8406(class_2398.field_11207, x, y, z, 0.0, 0.02, 0.0);
        }
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos,
                               class_1297 entity, class_10774 handler) {
        if (!world.method_8608() && entity instanceof class_3222 player) {
            // A UUID already in teleportingPlayers blocks a second scan until the first one
            // finishes, and players for whom method_30230 is true are skipped; method_30229 is
            // called right after a scan starts.
            if (!player.method_30230() && !teleportingPlayers.contains(player.method_5667())) {
                teleportToIslandAsync(player, (class_3218) world);
                player.method_30229();
            }
        }
    }

    private void teleportToIslandAsync(class_3222 player, class_3218 world) {
        UUID uuid = player.method_5667();
        // The UUID is registered before the future starts, so a collision on the next tick already
        // finds it.
        teleportingPlayers.add(uuid);
        // The scan is centred on origin; origin's y only turns the absolute heights 225 to 175
        // into offsets.
        class_2338 origin = player.method_24515();

        player.method_7353(class_2561.method_43470("✨ The portal whisks you away...")
                .method_27692(class_124.field_1076), true);

        world.method_8396(null, origin, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);

        CompletableFuture.supplyAsync(() -> {
            int scanRadius = 2500;
            int step = 16;

            // Rings grow outward 16 blocks at a time, r = 0, 16, ..., 2496, so nearer rings are
            // searched first and the first crystal found is used.
            for (int r = 0; r < scanRadius; r += step) {
                for (int x = -r; x <= r; x += step) {
                    for (int z = -r; z <= r; z += step) {
                        // Keeps only points on the ring's border. At r = 16 the grid {-16, 0, 16}
                        // in x and z gives 9 points; the centre (0, 0) is skipped because r = 0
                        // already checked it, which leaves 8.
                        if (Math.abs(x) != r && Math.abs(z) != r && r != 0) continue;

                        // Checks eleven heights per column, from y 225 down to 175 in steps of 5.
                        // A crystal between those heights or off the 16-block grid is not found.
                        for (int y = 225; y >= 175; y -= 5) {
                            class_2338 checkPos = origin.method_10069(x, y - origin.method_10264(), z);
                            try {
                                if (world.method_8320(checkPos).method_27852(ModBlocks.SOUL_CRYSTAL)) {
                                    return checkPos.method_10086(2); // two blocks above the crystal
                                }
                            } catch (Exception e) {
                                // Skip positions that cannot be read
                            }
                        }
                    }
                }
            }
            // null tells the main-thread task that no crystal was found.
            return null;
        }).thenAccept(safePos -> {
            // Run teleport logic on the main server thread
            world.method_8503().execute(() -> {
                // The UUID is freed first, on success and failure alike, so the player can use a
                // portal again either way.
                teleportingPlayers.remove(uuid);
                if (safePos != null) {
                    // Adding 0.5 to x and z stands the player in the middle of the block; Set.of()
                    // and the player's own method_36454 and method_36455 values are passed in.
                    player.method_48105(world, safePos.method_10263() + 0.5, safePos.method_10264(),
                            safePos.method_10260() + 0.5,
                            Set.of(), player.method_36454(), player.method_36455(), true);

                    world.method_8396(null, safePos, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
                    player.method_7353(class_2561.method_43470("✨ Arrived at a Sky Island!")
                            .method_27692(class_124.field_1076), true);
                } else {
                    player.method_64398(class_2561.method_43470("The portal's magic faded. No sky island was found nearby.")
                            .method_27692(class_124.field_1061));
                }
            });
        });
    }
}
