package com.evnerix.revivallivesshrine.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;
import com.evnerix.revivallivesshrine.config.ModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_4284;
import net.minecraft.server.MinecraftServer;

/**
 * Persistent world data manager that tracks how many lives each player has.
 * This data persists across world reloads and server restarts.
 */
public class LivesManager extends class_18 {

    private static final String STATE_ID = "revivallivesshrine_lives";

    private final Map<UUID, Integer> playerLives = new HashMap<>();

    // Codec for serialization
    public static final Codec<LivesManager> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("player_lives").forGetter(data -> {
                        // UUID keys are written as their toString() form because the codec's map
                        // keys are strings. They are parsed back when loading.
                        Map<String, Integer> stringMap = new HashMap<>();
                        for (Map.Entry<UUID, Integer> entry : data.playerLives.entrySet()) {
                            stringMap.put(entry.getKey().toString(), entry.getValue());
                        }
                        return stringMap;
                    })
            ).apply(instance, stringMap -> {
                LivesManager manager = new LivesManager();
                for (Map.Entry<String, Integer> entry : stringMap.entrySet()) {
                    // A key that does not parse is logged and dropped, and the rest of the map
                    // still loads. One bad entry never fails the whole load.
                    try {
                        UUID uuid = UUID.fromString(entry.getKey());
                        manager.playerLives.put(uuid, entry.getValue());
                    } catch (IllegalArgumentException e) {
                        RevivalLivesShrineMod.LOGGER.warn("[RevivalLivesShrine] Invalid UUID in save data: {}", entry.getKey());
                    }
                }
                return manager;
            })
    );

    /**
     * STATE_ID is the save key. The no-argument constructor gives an empty table for a world with
     * no saved data. CODEC handles reading and writing.
     */
    public static final class_10741<LivesManager> TYPE = new class_10741<>(
            STATE_ID,
            LivesManager::new,
            CODEC,
            class_4284.field_19212
    );

    /**
     * Gets or creates the LivesManager for a given server.
     */
    public static LivesManager get(MinecraftServer server) {
        // Every call reads the state from the single world returned by method_30002, so all
        // callers share one lives table.
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    /**
     * Checks if a player is being tracked.
     */
    public boolean hasPlayer(UUID uuid) {
        return playerLives.containsKey(uuid);
    }

    /**
     * Gets the number of lives remaining for a player.
     * Returns the default starting lives if the player isn't tracked yet.
     */
    public int getLives(UUID uuid) {
        // The default is read from ModConfig on every call and is not stored. A config change
        // alters an untracked player's count until setLives records one.
        return playerLives.getOrDefault(uuid, ModConfig.getDefaultLives());
    }

    /**
     * Sets the number of lives for a player.
     */
    public void setLives(UUID uuid, int lives) {
        // Any int is stored as given, including zero or negative values.
        playerLives.put(uuid, lives);
        method_80();
    }

    /**
     * Gets a copy of all tracked player lives.
     */
    public Map<UUID, Integer> getAllPlayerLives() {
        // Callers get a copy, so editing the returned map does not change stored counts.
        return new HashMap<>(playerLives);
    }
}
