/*
 * Builds the /admin command tree, gated by a level 2 permission check, with two branches. Revive
 * restores lives to an online player at zero or fewer lives through LivesManager, takes them out
 * of spectator, pushes the new count to their client and reports to both sides. Locate_island
 * searches around the caller for a Soul Crystal block inside a CompletableFuture, then hands the
 * teleport or failure message back through the world's executor, so the command returns before the
 * result is known.
 */
package com.evnerix.revivallivesshrine.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.evnerix.revivallivesshrine.block.ModBlocks;
import com.evnerix.revivallivesshrine.config.ModConfig;
import com.evnerix.revivallivesshrine.data.LivesManager;
import com.evnerix.revivallivesshrine.network.LivesSyncPayload;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * /admin revive <player> — command requiring permission level 2 to
 * revive an eliminated (0 lives) player.
 *
 * Also handles /admin locate_island.
 */
public class AdminCommand {

    private static final Logger LOGGER = LoggerFactory.getLogger("RevivalLivesShrine");

    /**
     * The builder is returned unregistered; the caller must attach it to a dispatcher.
     */
    public static LiteralArgumentBuilder<class_2168> getAdminNode() {
        return class_2170.method_9247("admin")
                .requires(source -> source.method_9259(2))

                // /admin revive <player>
                .then(class_2170.method_9247("revive")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    // Suggestions list only online players whose stored lives are
                                    // 0 or below, the same test executeAdminRevive applies.
                                    MinecraftServer server = context.getSource().method_9211();
                                    LivesManager livesManager = LivesManager.get(server);
                                    return class_2172.method_9264(
                                            server.method_3760().method_14571().stream()
                                                    .filter(p -> livesManager.getLives(p.method_5667()) <= 0)
                                                    .map(p -> p.method_5477().getString()),
                                            builder
                                    );
                                })
                                .executes(AdminCommand::executeAdminRevive)
                        )
                )

                // /admin locate_island
                .then(class_2170.method_9247("locate_island")
                        .executes(AdminCommand::executeLocateIsland)
                );
    }

    /**
     * Revives an online player who has no lives left.
     */
    private static int executeAdminRevive(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String targetName = StringArgumentType.getString(context, "player");
        MinecraftServer server = source.method_9211();

        // Lookup is by name among online players only. A null result ends with 0 before any lives
        // record is read or written.
        class_3222 target = server.method_3760().method_14566(targetName);
        if (target == null) {
            source.method_45068(class_2561.method_43470("Player \"" + targetName + "\" is not online.")
                    .method_27692(class_124.field_1061));
            return 0;
        }

        LivesManager livesManager = LivesManager.get(server);
        int currentLives = livesManager.getLives(target.method_5667());

        // Any positive count is refused, so revive cannot top up a living player; zero and
        // negative counts both pass.
        if (currentLives > 0) {
            source.method_45068(class_2561.method_43470(targetName + " already has " + currentLives + " lives.")
                    .method_27692(class_124.field_1054));
            return 0;
        }

        // Revive them
        int newLives = ModConfig.getDefaultLives();
        // The player gets the configured default, not their earlier count; for example, with a
        // default of 3, a player at 0 is set to 3.
        livesManager.setLives(target.method_5667(), newLives);

        // Reset their game mode from spectator to survival
        if (target.method_7325()) {
            target.method_7336(class_1934.field_9215);
        }

        // Sync to their client
        ServerPlayNetworking.send(target, new LivesSyncPayload(newLives, ModConfig.getDefaultLives()));

        // Feedback to admin
        source.method_45068(class_2561.method_43470("✨ ")
                .method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470("Admin revived ").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470(targetName).method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470(" with " + newLives + " lives!").method_27692(class_124.field_1060)));

        // Notify the revived player
        target.method_64398(class_2561.method_43470("✨ ").method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470("You have been revived by an admin! ")
                        .method_27695(class_124.field_1060, class_124.field_1067))
                .method_10852(class_2561.method_43470("(" + newLives + " lives)").method_27692(class_124.field_1080)));

        LOGGER.info("[RevivalLivesShrine] Admin {} revived {} with {} lives",
                source.method_9214(), targetName, newLives);

        // 1 reports success to the dispatcher; every earlier exit returns 0 and logs nothing.
        return 1;
    }

    /**
     * Scans for the nearest Soul Crystal and teleports the player two blocks above it.
     */
    private static int executeLocateIsland(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        // The teleport needs a player, so any non-player source is rejected here.
        if (!source.method_43737()) {
            source.method_45068(class_2561.method_43470("Command must be run by a player.")
                    .method_27692(class_124.field_1061));
            return 0;
        }

        class_3222 player = source.method_44023();
        class_3218 world = source.method_9225();
        // origin is captured once, so the scan stays centred here even if the player moves while
        // it runs.
        class_2338 origin = player.method_24515();
        
        // Scan expanding box (from Y=225 down to Y=175)
        int scanRadius = 2500;
        // Samples lie on a 16-block grid around origin, such as x offsets -16, 0 and 16; blocks
        // between grid points are not read.
        int step = 16; // One sample per chunk width
        
        source.method_45068(class_2561.method_43470("✨ Scanning for Soul Nexus islands...")
                .method_27692(class_124.field_1076));

        // supplyAsync runs the scan off the command thread. In the worst case it visits 313 × 313
        // columns at 11 heights each, about 1.08 million positions.
        CompletableFuture.supplyAsync(() -> {
            for (int r = 0; r < scanRadius; r += step) {
                for (int x = -r; x <= r; x += step) {
                    for (int z = -r; z <= r; z += step) {
                        // Only the edge of each square ring is sampled, so each column is visited
                        // once as r grows, and r == 0 admits the centre. For r = 16, this gives
                        // the eight columns with offsets in {-16, 0, 16} other than (0, 0).
                        if (Math.abs(x) == r || Math.abs(z) == r || r == 0) {
                            // Only heights 225, 220, …, 175 are read, which is 11 samples per
                            // column.
                            for (int y = 225; y >= 175; y -= 5) {
                                // Subtracting origin's Y lands the position on absolute height y;
                                // for example, origin Y 64 and y 225 give an offset of 161.
                                class_2338 checkPos = origin.method_10069(x, y - origin.method_10264(), z);
                                try {
                                    if (world.method_8320(checkPos).method_27852(ModBlocks.SOUL_CRYSTAL)) {
                                        // The first match in scan order wins, so the nearest ring
                                        // is preferred. The returned spot is two blocks above the
                                        // crystal.
                                        return checkPos.method_10086(2);
                                    }
                                } catch (Exception ignored) {
                                    // Skip positions that cannot be read
                                }
                            }
                        }
                    }
                }
            }
            // null means no crystal was found in the whole scanned area, and it becomes the
            // failure message below.
            return null;
        }).thenAccept(safePos -> {
            // The teleport and chat are passed to world.method_8503().execute so that they run
            // there rather than on the scanning thread.
            world.method_8503().execute(() -> {
                if (safePos != null) {
                    // Adding 0.5 centres the player on the block, and the current yaw and pitch
                    // are kept.
                    player.method_48105(world, safePos.method_10263() + 0.5, safePos.method_10264(), safePos.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
                    source.method_45068(class_2561.method_43470("✨ Teleported to Sky Island at ")
                            .method_27692(class_124.field_1076)
                            .method_10852(class_2561.method_43470("[" + safePos.method_10263() + ", " + safePos.method_10264() + ", " + safePos.method_10260() + "]")
                            .method_27695(class_124.field_1065, class_124.field_1067)));
                } else {
                    source.method_45068(class_2561.method_43470("No Sky Islands found within a 2500 block radius. Fly further out and try again!")
                            .method_27692(class_124.field_1061));
                }
            });
        });

        // Returns 1 as soon as the scan starts; the outcome reaches the caller only through the
        // later messages.
        return 1;
    }
}
