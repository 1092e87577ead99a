/*
 * Wires the lives system into the server at startup by loading config, registering the sync
 * payload, content, commands and event hooks. Lives live in LivesManager, which is looked up from
 * the server each time it is used. Joins seed new players with the default count. Deaths either
 * take one life or, at zero, drop a soul shard. A per-tick loop forces out-of-lives players into
 * spectator and repeats a reminder. Changes made here are followed by syncLivesToClient. Two
 * static UUID-keyed collections hold per-connection state and are cleared on disconnect.
 */
package com.evnerix.revivallivesshrine;

import com.evnerix.revivallivesshrine.block.ModBlocks;
import com.evnerix.revivallivesshrine.block.RevivalShrineBlockEntity;
import com.evnerix.revivallivesshrine.command.ReviveCommand;
import com.evnerix.revivallivesshrine.config.ModConfig;
import com.evnerix.revivallivesshrine.data.LivesManager;
import com.evnerix.revivallivesshrine.data.ShrineActivationManager;
import com.evnerix.revivallivesshrine.effect.AmethystSpreadHandler;
import com.evnerix.revivallivesshrine.entity.SoulShardEntity;
import com.evnerix.revivallivesshrine.item.ModItems;
import com.evnerix.revivallivesshrine.item.SoulShardItem;
import com.evnerix.revivallivesshrine.network.LivesSyncPayload;
import com.evnerix.revivallivesshrine.sound.ModSounds;
import com.evnerix.revivallivesshrine.world.ModWorldGen;
import com.evnerix.revivallivesshrine.world.PortalIgnitionHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("deprecation")
public class RevivalLivesShrineMod implements ModInitializer {
    public static final String MOD_ID = "revivallivesshrine";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Tracks which players have seen the credit message
    private static final Set<UUID> creditShown = new HashSet<>();

    // Counts ticks for each out-of-lives player's 30-second spectator reminder
    private static final Map<UUID, Integer> spectatorReminderTicks = new HashMap<>();

    /**
     * Instance field, not static, so only the tick handler registered from this instance advances
     * it; it runs 1 to 20 and is reset on the 20th tick.
     */
    private int syncTickCounter = 0;

    @Override
    public void onInitialize() {
        LOGGER.info("[RevivalLivesShrine] Initializing – Created by Sample Author (mods.example)");

        // Load config
        ModConfig.load();

        // Register S2C payload type
        PayloadTypeRegistry.playS2C().register(LivesSyncPayload.ID, LivesSyncPayload.CODEC);

        // Register content
        ModBlocks.register();
        ModItems.register();
        ModSounds.register();
        AmethystSpreadHandler.register();
        ModWorldGen.register();
        PortalIgnitionHandler.register();

        // Returning false from the BEFORE hook cancels the break, so portal blocks can't be mined
        // directly and the player gets an action-bar hint instead; every other block returns true
        // and breaks normally.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (state.method_27852(ModBlocks.SOUL_NEXUS_PORTAL)) {
                player.method_7353(
                        class_2561.method_43470("Break the Amethyst frame to destroy the portal.").method_27692(class_124.field_1076),
                        true
                );
                return false;
            }
            return true;
        });

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                ReviveCommand.register(dispatcher)
        );

        // Player join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            UUID uuid = player.method_5667();

            // The manager is fetched per event rather than cached, so it always comes from the
            // server passed in.
            LivesManager lifeManager = LivesManager.get(server);

            // Initialize lives if first join
            if (!lifeManager.hasPlayer(uuid)) {
                // Only players the manager doesn't know are seeded, so a returning player stored
                // at 0 lives stays at 0 instead of being reset to the default.
                lifeManager.setLives(uuid, ModConfig.getDefaultLives());
                LOGGER.info("[RevivalLivesShrine] New player {} initialized with {} lives",
                        player.method_5477().getString(), ModConfig.getDefaultLives());
            }

            // Show mod credit once per session
            if (!creditShown.contains(uuid)) {
                // The set entry is removed in the disconnect handler, so the line shows once per
                // connection rather than once ever.
                creditShown.add(uuid);
                player.method_7353(
                        class_2561.method_43470("Revival Lives Shrine by Sample Author • mods.example").method_27692(class_124.field_1080),
                        true // actionbar
                );
            }

            // Enforce spectator if out of lives
            int lives = lifeManager.getLives(uuid);
            // Covers a player who logged out while out of lives; the check runs before the sync so
            // the client learns the count after the mode change.
            if (lives <= 0) {
                enforceSpectator(player);
            }

            // Sync lives to client HUD
            syncLivesToClient(player, lifeManager);
        });

        // Disconnect cleanup
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Removing both entries keeps the collections from growing with players who left and
            // restarts the reminder count from zero on reconnect.
            UUID uuid = handler.method_32311().method_5667();
            creditShown.remove(uuid);
            spectatorReminderTicks.remove(uuid);
        });

        // Server tick: sync HUD every second, enforce spectator, reminder messages
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);

        //Server Death
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Only player deaths reach the lives logic; other dying entities are ignored.
            if (entity instanceof class_3222 player) {
                handlePlayerDeath(player);
            }
        });

        LOGGER.info("[RevivalLivesShrine] Mod initialized successfully!");
    }

    /**
     * Runs once per server tick: first advances the spread and shrine managers, then walks every
     * online player. Example: syncTickCounter goes 1 to 19 with doSync false; on the 20th call it
     * reaches 20, doSync turns true and the counter returns to 0, so each player receives one
     * payload every 20 ticks.
     */
    private void onServerTick(MinecraftServer server) {
        //AmethystSpread Logic
        AmethystSpreadHandler.tick();
        ShrineActivationManager.tick();

        LivesManager lifeManager = LivesManager.get(server);
        syncTickCounter++;

        // Sync lives to all clients every second (HUD update)
        boolean doSync = syncTickCounter >= 20;
        if (doSync) syncTickCounter = 0;

        for (class_3222 player : server.method_3760().method_14571()) {
            UUID uuid = player.method_5667();
            int lives = lifeManager.getLives(uuid);

            // Enforce spectator mode for players with 0 lives
            if (lives <= 0) {
                // Re-checked every tick, so a player who leaves spectator while out of lives is
                // forced back; enforceSpectator repeats the same check.
                if (!player.method_7325()) {
                    enforceSpectator(player);
                }

                // 30-second revival reminder: increment tick counter
                int ticks = spectatorReminderTicks.getOrDefault(uuid, 0) + 1;
                if (ticks >= 600) {
                    player.method_7353(
                            class_2561.method_43470("Spectator until revived").method_27692(class_124.field_1063),
                            true
                    );
                    ticks = 0;
                }
                spectatorReminderTicks.put(uuid, ticks);
            }

            // Sync lives every second
            if (doSync) {
                syncLivesToClient(player, lifeManager);
            }
        }
    }

        /**
         * Auto-revive is tried first so a protected player loses no life. Otherwise the stored
         * count drops by one: with lives left the player gets a chat message, and at zero a soul
         * shard drops with particles and sounds. Example: 3 becomes 2 and prints "You have 2 lives
         * remaining."; 1 becomes 0 and takes the shard branch.
         */
        public static void handlePlayerDeath(class_3222 player) {
            MinecraftServer server = player.method_5682();
            // Without a server there is no LivesManager to update, so the death is ignored.
            if (server == null) { return; }

            LivesManager lifeManager = LivesManager.get(server);
            UUID uuid = player.method_5667();

            // Check for global auto-revive before doing anything else
            if (RevivalShrineBlockEntity.tryAutoReviveGlobal(server, uuid)) {
                player.method_7353(
                        class_2561.method_43470("✦ The shrine's protective energy revives you automatically!")
                                .method_27695(class_124.field_1065, class_124.field_1067),
                        false
                );
                // The count is not changed on this path; the sync sends whatever the manager holds
                // after the auto-revive call.
                syncLivesToClient(player, lifeManager);
                LOGGER.info("[RevivalLivesShrine] {} auto-revived by shrine protection", player.method_5477().getString());
                return; // Skip normal death processing
            }

            int lives = lifeManager.getLives(uuid);

            // A player already at 0 or below, for example dying again while out of lives, loses
            // nothing more, drops no second shard and gets no sync.
            if (lives <= 0) {
                return;
            }

            lives--;
            lifeManager.setLives(uuid, lives);

            // Notify player
            if (lives > 0) {
                player.method_7353(
                        class_2561.method_43470("You have ").method_27692(class_124.field_1061)
                                .method_10852(class_2561.method_43470(String.valueOf(lives)).method_27695(class_124.field_1061, class_124.field_1067))
                                .method_10852(class_2561.method_43470(" lives remaining.").method_27692(class_124.field_1061)),
                        false
                );
            } else {
                // Soul Shard spawn logic
                player.method_7353(
                        class_2561.method_43470("Your soul crystallizes into a shard...")
                                .method_27695(class_124.field_1062, class_124.field_1056),
                        false
                );

                player.method_7353(
                        class_2561.method_43470("Out of lives! ").method_27695(class_124.field_1079, class_124.field_1067)
                                .method_10852(class_2561.method_43470("Your friends must perform a Revival Ritual to bring you back.")
                                        .method_27692(class_124.field_1080)),
                        false
                );

                // The shard item is built from the dying player, then wrapped in an entity spawned
                // at the player's position half a block up.
                class_1799 shard = SoulShardItem.createForPlayer(player);

                class_3218 world = player.method_51469();
                SoulShardEntity shardEntity =
                        new SoulShardEntity(
                                world, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), shard);
                shardEntity.method_18800(0, 0.3, 0);
                world.method_8649(shardEntity);

                // Three particle bursts are centred on the player, at 1, 0.5 and 1 block above the
                // feet.
                world.method_65096(
                        class_2398.field_38002,
                        player.method_23317(), player.method_23318() + 1, player.method_23321(),
                        30, 0.5, 1.0, 0.5, 0.05
                );
                world.method_65096(
                        class_2398.field_22246,
                        player.method_23317(), player.method_23318() + 0.5, player.method_23321(),
                        20, 0.3, 0.5, 0.3, 0.03
                );
                world.method_65096(
                        class_2398.field_23190,
                        player.method_23317(), player.method_23318() + 1, player.method_23321(),
                        15, 0.4, 0.8, 0.4, 0.1
                );

                // Two sounds play at the player's block position, a built-in one followed by the
                // mod's LIFE_LOST.
                world.method_8396(null, player.method_24515(),
                        class_3417.field_23117.comp_349(),
                        class_3419.field_15248, 1.5f, 0.5f);

                world.method_8396(null, player.method_24515(),
                        ModSounds.LIFE_LOST,
                        class_3419.field_15248, 1f, 0.5f);

                // Coordinates are cast to int only for this log line.
                LOGGER.info("[RevivalLivesShrine] Soul Shard dropped for {} at ({}, {}, {})",
                        player.method_5477().getString(),
                        (int)player.method_23317(), (int)player.method_23318(), (int)player.method_23321());
            }

            // Sync to client
            syncLivesToClient(player, lifeManager);

            // Logs the new count, which is 0 on the shard path.
            LOGGER.info("[RevivalLivesShrine] {} now has {} lives",
                    player.method_5477().getString(), lives);
        }

    /**
     * Reads the manager's current count and sends it paired with the configured default. Any
     * exception is swallowed, so a failed send never aborts the join, tick, death or respawn
     * handling that calls it.
     */
    public static void syncLivesToClient(class_3222 player, LivesManager lifeManager) {
        try {
            int lives = lifeManager.getLives(player.method_5667());
            ServerPlayNetworking.send(player, new LivesSyncPayload(lives, ModConfig.getDefaultLives()));
        } catch (Exception ignored) {
            // Sync failures are ignored
        }
    }

    /**
     * Switches the game mode and posts the action-bar notice only when the check fails, so
     * repeated calls from the tick loop do nothing further.
     */
    private static void enforceSpectator(class_3222 player) {
        if (!player.method_7325()) {
            player.method_7336(class_1934.field_9219);
            player.method_7353(
                    class_2561.method_43470("Spectator until revived").method_27692(class_124.field_1063),
                    true
            );
        }
    }

    /**
     * Called when a player respawns – enforce spectator if no lives.
     */
    public static void onPlayerRespawn(class_3222 player) {
        MinecraftServer server = player.method_5682();
        // No server means no stored lives to consult, so the respawn is left alone.
        if (server == null) { return; }
        LivesManager lifeManager = LivesManager.get(server);
        int lives = lifeManager.getLives(player.method_5667());
        if (lives <= 0) {
            enforceSpectator(player);
        }
        // Synced whether or not the player has lives left, so the client has the current count
        // after every respawn.
        syncLivesToClient(player, lifeManager);
    }
}
