/*
 * Remembers, for each activating player, the shrine position they last activated and the tick it
 * happened on. Entries expire after 1200 ticks of an internal counter that only tick() advances.
 * Stale entries are dropped lazily by getActivation and in bulk by tick() every 400 ticks.
 */
package com.evnerix.revivallivesshrine.data;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;

/**
 * Manages shrine activation state per activating player.
 */
public class ShrineActivationManager {

    /**
     * The expiry check is strictly greater. An entry recorded at tick 100 is still returned at
     * tick 1300 and dropped at tick 1301.
     */
    private static final int EXPIRY_TICKS = 1200; // 60 seconds

    private static final Map<UUID, ActivationEntry> activeActivations = new ConcurrentHashMap<>();

    private static int tickCounter = 0;

    public static class ActivationEntry {
        public final class_2338 shrinePos;
        public final int activationTick;

        public ActivationEntry(class_2338 shrinePos, int activationTick) {
            this.shrinePos = shrinePos;
            this.activationTick = activationTick;
        }
    }

    public static void recordActivation(UUID activatorUuid, class_2338 shrinePos) {
        // The map is keyed by player, so a new activation replaces that player's earlier shrine
        // and restarts its expiry.
        activeActivations.put(activatorUuid, new ActivationEntry(shrinePos, tickCounter));
    }

    public static ActivationEntry getActivation(UUID activatorUuid) {
        ActivationEntry entry = activeActivations.get(activatorUuid);
        if (entry == null) {
            return null;
        }
        // This read-time check catches entries that expired between sweeps, up to 399 ticks before
        // the next one runs.
        if (tickCounter - entry.activationTick > EXPIRY_TICKS) {
            activeActivations.remove(activatorUuid);
            return null;
        }
        return entry;
    }

    public static void clearActivation(UUID activatorUuid) {
        activeActivations.remove(activatorUuid);
    }

    /**
     * Called every server tick to clean up expired activations.
     */
    public static void tick() {
        tickCounter++;

        // Clean up expired entries every 400 ticks (20 seconds)
        if (tickCounter % 400 == 0) {
            activeActivations.entrySet().removeIf(entry ->
                    tickCounter - entry.getValue().activationTick > EXPIRY_TICKS
            );
        }
    }
}
