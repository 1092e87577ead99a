/*
 * Runs a timed revival ritual for a shrine block. startRitual stores the target player and
 * pedestal positions and enters the first phase. serverTick then moves ritualPhase through
 * gathering, converging, burst, revive, protection and complete, resetting ritualTick at each step
 * and spawning particles and sounds along the way. At the burst-to-revive step, performRevival
 * resets the target's lives to the configured default, moves them to the shrine if online and
 * announces it to everyone. During protection the shrine sits in a shared static set that
 * tryAutoReviveGlobal searches, so the same player is revived again if checked then, while
 * clientTick draws ambient effects keyed only to world time and the ACTIVATED property.
 */
package com.evnerix.revivallivesshrine.block;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;
import com.evnerix.revivallivesshrine.config.ModConfig;
import com.evnerix.revivallivesshrine.data.LivesManager;
import com.evnerix.revivallivesshrine.sound.ModSounds;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class RevivalShrineBlockEntity extends class_2586 {

    /**
     * Held by entity, so shrines at equal positions in different worlds keep their own entries.
     */
    private static final Set<RevivalShrineBlockEntity> ACTIVE_SHRINES = ConcurrentHashMap.newKeySet();

    // Ritual phases
    public static final int PHASE_IDLE = 0;
    public static final int PHASE_GATHERING = 1;    // Particles flow from pedestals to shrine
    public static final int PHASE_CONVERGING = 2;   // Energy builds at center
    public static final int PHASE_BURST = 3;        // Massive light burst
    public static final int PHASE_REVIVE = 4;        // Ritual complete, player is revived
    public static final int PHASE_PROTECTION = 5;    // 60s respawn protection
    public static final int PHASE_COMPLETE = 6;      // Cleanup before the shrine is removed

    // Phase durations in ticks
    private static final int GATHERING_DURATION = 60;   // 3 seconds
    private static final int CONVERGING_DURATION = 40;  // 2 seconds
    private static final int BURST_DURATION = 20;       // 1 second
    private static final int REVIVE_DURATION = 40;      // 2 seconds
    private static final int PROTECTION_DURATION = 1200; // 60 seconds
    private static final int COMPLETE_DURATION = 20;    // 1 second

    /**
     * Only serverTick advances this, and every transition writes the next phase and sets
     * ritualTick back to 0. The value is saved and loaded, so a reload resumes mid-ritual.
     */
    private int ritualPhase = PHASE_IDLE;
    /**
     * Counts server ticks spent in the current phase. serverTick increments it before the phase
     * switch, so the first tick of a phase sees 1 and a phase lasting 60 ticks ends on the 60th
     * tick.
     */
    private int ritualTick = 0;
    /**
     * Null means no target: performRevival then returns at once and tryAutoRevive never matches.
     */
    private UUID targetPlayerUuid = null;
    private String targetPlayerName = null;

    // Pedestal positions (set when ritual starts)
    private class_2338[] pedestalPositions = null;

    public RevivalShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.REVIVAL_SHRINE_BLOCK_ENTITY, pos, state);
    }

    /**
     * Start the ritual with the given target and pedestal positions.
     */
    public void startRitual(UUID targetUuid, String targetName, class_2338[] pedestals) {
        // The array is stored as given, not copied, and may be null; gathering then draws no
        // pedestal streams and completion deactivates no pedestals.
        this.targetPlayerUuid = targetUuid;
        this.targetPlayerName = targetName;
        this.pedestalPositions = pedestals;
        // A call during a ritual restarts it at gathering with the new target and tick 0. Unless
        // the block state already has ACTIVATED set, the next serverTick drops the shrine straight
        // back to idle.
        this.ritualPhase = PHASE_GATHERING;
        this.ritualTick = 0;
        method_5431();
        // Must be called on server world to send sync packet
        if (field_11863 instanceof class_3218 serverWorld) {
            serverWorld.method_14178().method_14128(field_11867);
        }
    }

    /**
     * Global auto-revive check across all shrines currently granting protection.
     */
    public static boolean tryAutoReviveGlobal(MinecraftServer server, UUID playerUuid) {
        // Returns on the first shrine that revives the player, so at most one performRevival runs
        // per call even if several shrines protect the same player. The concurrent key set's
        // iterator tolerates shrines being added or removed meanwhile.
        for (RevivalShrineBlockEntity shrine : ACTIVE_SHRINES) {
            if (shrine.tryAutoRevive(playerUuid)) return true;
        }
        return false;
    }

    public int getRitualPhase() {
        return ritualPhase;
    }

    public int getRitualTick() {
        return ritualTick;
    }

    public String getTargetPlayerName() {
        return targetPlayerName;
    }

    public boolean isPerformingRitual() {
        return ritualPhase != PHASE_IDLE;
    }

    // ==================== SERVER TICK ====================

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, RevivalShrineBlockEntity entity) {
        // A shrine that loses ACTIVATED drops to idle and keeps its target, pedestals and any
        // ACTIVE_SHRINES entry. A leftover entry cannot revive anyone, because tryAutoRevive
        // requires PROTECTION.
        if (!state.method_11654(RevivalShrineBlock.ACTIVATED)) {
            if (entity.ritualPhase != PHASE_IDLE) {
                entity.ritualPhase = PHASE_IDLE;
                entity.ritualTick = 0;
                entity.method_5431();
            }
            return;
        }

        // Shrines that have ACTIVATED set but are idle do nothing here; only startRitual or
        // loading a saved phase moves them out of idle.
        if (entity.ritualPhase == PHASE_IDLE) return;

        // The counter and every phase transition advance only on the server world, never on a
        // client copy.
        if (!(world instanceof class_3218 sw)) return;

        entity.ritualTick++;
        // Server effects center half a block in on x and z and one block above the block's base.
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 1.0;
        double cz = pos.method_10260() + 0.5;

        switch (entity.ritualPhase) {
            case PHASE_GATHERING -> {
                // Particles flow from pedestals to shrine
                if (entity.ritualTick % 3 == 0 && entity.pedestalPositions != null) {
                    for (class_2338 pedPos : entity.pedestalPositions) {
                        double px = pedPos.method_10263() + 0.5;
                        double py = pedPos.method_10264() + 1.5; // Top of pedestal
                        double pz = pedPos.method_10260() + 0.5;

                        // Spawn particles flowing toward center
                        double dx = cx - px;
                        double dy = cy - py;
                        double dz = cz - pz;

                        int particleCount = 3;
                        for (int i = 0; i < particleCount; i++) {
                            // t is the fraction of the way from pedestal to center, and the three
                            // particles are offset by 0.33 each and wrap past 1.0. Example at tick
                            // 27: the base is 7/20 = 0.35, giving 0.35, 0.68 and 1.01, which wraps
                            // to 0.01, so the stream crawls inward on a 20-tick cycle.
                            double t = (entity.ritualTick % 20) / 20.0 + i * 0.33;
                            if (t > 1.0) t -= 1.0;

                            sw.method_65096(class_2398.field_22246,
                                    px + dx * t, py + dy * t + 0.5, pz + dz * t,
                                    1, 0.02, 0.02, 0.02, 0.005);
                        }

                        // Also glow at pedestal
                        sw.method_65096(class_2398.field_38002,
                                px, py + 0.3, pz,
                                2, 0.1, 0.2, 0.1, 0.01);
                    }
                }

                // Gentle glow at shrine center
                if (entity.ritualTick % 5 == 0) {
                    sw.method_65096(class_2398.field_22246,
                            cx, cy + 0.3, cz,
                            3, 0.2, 0.1, 0.2, 0.01);
                    sw.method_65096(class_2398.field_11207,
                            cx, cy + 0.5, cz,
                            1, 0.1, 0.1, 0.1, 0.005);
                }

                // Resetting the tick to 0 here also makes the sync check at the end of serverTick
                // fire on this same tick.
                if (entity.ritualTick >= GATHERING_DURATION) {
                    entity.ritualPhase = PHASE_CONVERGING;
                    entity.ritualTick = 0;
                    sw.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 1.0f, 0.6f);
                }
            }

            case PHASE_CONVERGING -> {
                // Intense swirling at center
                if (entity.ritualTick % 2 == 0) {
                    // progress runs from 0.05 to 1.0 on even ticks. At tick 20 it is 0.5, so the
                    // ring radius is 1.5 blocks and 4 + 4 = 8 particles sit 45 degrees apart about
                    // one block up. At tick 40 the radius is 0 and 12 particles collapse onto the
                    // center.
                    double progress = entity.ritualTick / (double) CONVERGING_DURATION;
                    double radius = 3.0 * (1.0 - progress); // Shrink inward
                    int particles = 4 + (int)(progress * 8);

                    for (int i = 0; i < particles; i++) {
                        // The whole ring turns 0.3 radians per tick on top of its even spacing
                        // around the circle.
                        double angle = entity.ritualTick * 0.3 + (i * Math.PI * 2 / particles);
                        double ox = Math.cos(angle) * radius;
                        double oz = Math.sin(angle) * radius;
                        double oy = progress * 2.0 + Math.sin(angle * 2) * 0.3;

                        sw.method_65096(class_2398.field_22246,
                                cx + ox, cy + oy, cz + oz,
                                1, 0.0, 0.0, 0.0, 0.02);
                        sw.method_65096(class_2398.field_38002,
                                cx + ox * 0.5, cy + oy + 0.5, cz + oz * 0.5,
                                1, 0.0, 0.0, 0.0, 0.01);
                    }
                }

                // Column of light building
                if (entity.ritualTick % 4 == 0) {
                    // Twelve particles half a block apart draw a column about six blocks tall
                    // every fourth tick.
                    for (int y = 0; y < 12; y++) {
                        sw.method_65096(class_2398.field_11207,
                                cx, cy + y * 0.5, cz,
                                1, 0.02, 0.05, 0.02, 0.005);
                    }
                }

                if (entity.ritualTick >= CONVERGING_DURATION) {
                    entity.ritualPhase = PHASE_BURST;
                    entity.ritualTick = 0;
                    sw.method_8396(null, pos, class_3417.field_14792, class_3419.field_15245, 0.5f, 1.5f);
                }
            }

            case PHASE_BURST -> {
                // The burst effects fire only on the first burst tick; the remaining 19 ticks just
                // wait out BURST_DURATION.
                if (entity.ritualTick == 1) {
                    // Big burst of light
                    // Vertical beam of light - tall pillar of particles
                    for (int y = 0; y < 64; y++) {
                        sw.method_65096(class_2398.field_38002,
                                cx, cy + y * 0.5, cz,
                                3, 0.05, 0.1, 0.05, 0.01);
                        if (y % 2 == 0) {
                            sw.method_65096(class_2398.field_22246,
                                    cx, cy + y * 0.5, cz,
                                    2, 0.1, 0.1, 0.1, 0.02);
                        }
                    }

                    // Rings spreading out from the center
                    for (int i = 0; i < 100; i++) {
                        double angle = i * Math.PI * 2 / 100;
                        for (int r = 1; r <= 5; r++) {
                            sw.method_65096(class_2398.field_22246,
                                    cx + Math.cos(angle) * r,
                                    cy + 0.5,
                                    cz + Math.sin(angle) * r,
                                    1, 0.0, 0.1, 0.0, 0.02);
                        }
                    }

                    sw.method_65096(class_2398.field_11220,
                            cx, cy + 1.0, cz,
                            80, 1.0, 2.0, 1.0, 0.5);
                }

                // The revival itself happens once, on the 20th burst tick, as the phase becomes
                // REVIVE. Lives, teleport and messages all come from performRevival.
                if (entity.ritualTick >= BURST_DURATION) {
                    entity.ritualPhase = PHASE_REVIVE;
                    entity.ritualTick = 0;
                    entity.performRevival(sw);
                }
            }

            case PHASE_REVIVE -> {
                // Victory particles - radiant upward sprays
                if (entity.ritualTick % 3 == 0) {
                    // Zooming up from the altar
                    sw.method_65096(class_2398.field_11220,
                            cx, cy + 1.5, cz,
                            5, 0.5, 1.0, 0.5, 0.2);

                    // Rising particles
                    sw.method_65096(class_2398.field_11207,
                            cx, cy + 2.0, cz,
                            3, 0.3, 0.5, 0.3, 0.05);

                    // Glow at shrine
                    sw.method_65096(class_2398.field_11211,
                            cx, cy + 1.0, cz,
                            4, 1.0, 1.0, 1.0, 0.0);
                }

                // The shrine joins ACTIVE_SHRINES only after the 40 revive ticks, so auto-revive
                // works only during the following 1200 protection ticks, not during the ritual
                // itself.
                if (entity.ritualTick >= REVIVE_DURATION) {
                    entity.ritualPhase = PHASE_PROTECTION;
                    entity.ritualTick = 0;
                    // Register shrine for global auto-revive checks
                    ACTIVE_SHRINES.add(entity);

                    // Notify
                    for (class_3222 p : sw.method_8503().method_3760().method_14571()) {
                        p.method_7353(class_2561.method_43470("✦ The shrine radiates protective energy for 1 minute...")
                                .method_27695(class_124.field_1065, class_124.field_1056), false);
                    }
                }
            }

            case PHASE_PROTECTION -> {
                // Passive protective aura - subtle particles
                if (entity.ritualTick % 10 == 0) {
                    sw.method_65096(class_2398.field_11207,
                            cx, cy + 1.5, cz,
                            2, 0.3, 0.5, 0.3, 0.02);
                    sw.method_65096(class_2398.field_38002,
                            cx, cy + 0.5, cz,
                            1, 0.2, 0.2, 0.2, 0.01);
                }

                // The entry is removed as protection ends, so no auto-revive can match once the
                // phase is COMPLETE.
                if (entity.ritualTick >= PROTECTION_DURATION) {
                    ACTIVE_SHRINES.remove(entity);
                    entity.ritualPhase = PHASE_COMPLETE;
                    entity.ritualTick = 0;
                }
            }

            case PHASE_COMPLETE -> {
                // All cleanup happens on the first COMPLETE tick, since the phase is reset to idle
                // within that same tick.
                if (entity.ritualTick == 1) {
                    // Cleanup burst
                    sw.method_65096(class_2398.field_23190,
                            cx, cy + 0.5, cz,
                            60, 0.5, 0.5, 0.5, 0.1);
                    sw.method_65096(class_2398.field_38002,
                            cx, cy + 0.5, cz,
                            30, 0.5, 0.5, 0.5, 0.05);

                    // Deactivate pedestals
                    if (entity.pedestalPositions != null) {
                        for (class_2338 pedPos : entity.pedestalPositions) {
                            // Uses the positions captured by startRitual or loaded from save, not
                            // a fresh search for pedestals.
                            RitualPedestalBlock.setShrineActive(world, pedPos, false);
                        }
                    }

                    // Remove shrine from active registry
                    ACTIVE_SHRINES.remove(entity);

                    // Replace shrine with air
                    world.method_8501(pos, class_2246.field_10124.method_9564());

                    // Reset
                    entity.ritualPhase = PHASE_IDLE;
                    // With the target cleared, any later performRevival or tryAutoRevive call on
                    // this entity does nothing.
                    entity.ritualTick = 0;
                    entity.targetPlayerUuid = null;
                    entity.targetPlayerName = null;
                    entity.pedestalPositions = null;

                }
            }
        }

        // Syncs every 10 ticks and on every phase change, because each transition sets ritualTick
        // to 0 and 0 % 10 == 0. Example: converging syncs at ticks 10, 20 and 30, and again when
        // tick 40 resets the counter to 0 for the burst.
        if (entity.ritualTick % 10 == 0) {
            entity.method_5431();
            sw.method_14178().method_14128(pos);
        }
    }

    private void performRevival(class_3218 serverWorld) {
        // Without a target nothing happens, not even the broadcast.
        if (targetPlayerUuid == null) return;

        MinecraftServer server = serverWorld.method_8503();
        LivesManager livesManager = LivesManager.get(server);

        // Set lives directly to configured default (ignoring old count)
        int newLives = ModConfig.getDefaultLives();
        livesManager.setLives(targetPlayerUuid, newLives);

        // Looks the target up by UUID among online players. When the target is offline only the
        // lives change, and the broadcast and log below still run.
        class_3222 target = server.method_3760().method_14602(targetPlayerUuid);
        if (target != null) {
            // Restore the player's game mode
            target.method_7336(class_1934.field_9215);

            // Teleport player to the shrine location
            target.method_5859(
                    field_11867.method_10263() + 0.5,
                    field_11867.method_10264() + 1.0,
                    field_11867.method_10260() + 0.5
            );

            // Play revival sound at the shrine
            serverWorld.method_8396(null, field_11867, ModSounds.REVIVE, class_3419.field_15245, 2.0f, 1.0f);

            target.method_7353(class_2561.method_43470("✦ You have been resurrected! ✦")
                    .method_27695(class_124.field_1075, class_124.field_1067), false);
            target.method_7353(class_2561.method_43470("You have ").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(String.valueOf(newLives)).method_27695(class_124.field_1068, class_124.field_1067))
                    .method_10852(class_2561.method_43470(" new lives!").method_27692(class_124.field_1060)), false);
            // Sent after the chat lines so the client receives the count that setLives just wrote.
            RevivalLivesShrineMod.syncLivesToClient(target, livesManager);
        }

        // Broadcast to all
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_7353(class_2561.method_43470("✦ ").method_27692(class_124.field_1076)
                    .method_10852(class_2561.method_43470(targetPlayerName != null ? targetPlayerName : "Unknown")
                            .method_27695(class_124.field_1065, class_124.field_1067))
                    .method_10852(class_2561.method_43470(" has been resurrected by the Revival Shrine!")
                            .method_27692(class_124.field_1076)), false);
        }

        RevivalLivesShrineMod.LOGGER.info("[RevivalLivesShrine] {} has been revived via ritual at {}",
                targetPlayerName, field_11867);
    }

    /**
     * Revives the given player if this shrine is protecting them.
     */
    public boolean tryAutoRevive(UUID playerUuid) {
        // Protection phase, a stored target and a matching UUID must all hold. The phase is left
        // unchanged, so the same player can be revived again any number of times until the 1200
        // protection ticks run out.
        if (ritualPhase == PHASE_PROTECTION && targetPlayerUuid != null
                && targetPlayerUuid.equals(playerUuid)) {
            // Protection is active for this player - revive them immediately
            if (field_11863 instanceof class_3218 sw) {
                performRevival(sw);
                return true;
            }
        }
        return false;
    }

    public UUID getTargetPlayerUuid() {
        return targetPlayerUuid;
    }

    // ==================== CLIENT TICK ====================

    public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, RevivalShrineBlockEntity entity) {
        // Client effects center a little lower than the server's, 0.9 above the block's base.
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 0.9;
        double cz = pos.method_10260() + 0.5;
        // All client timing keys off the world time rather than ritualTick, so no client-side
        // counter is kept and every shrine in a world pulses on the same ticks.
        long time = world.method_8510();

        // IDLE STATE (Always show subtle ambient particles)
        if (time % 15 == 0) { // Every 15 ticks (0.75s)
            // The idle particle steps around a 0.5-block circle with a 100-tick period. Emitted
            // every 15 ticks, it lands 54 degrees further on each time; for example, time 30 gives
            // 0.6π radians.
            double idleAngle = (time % 100) * Math.PI * 2 / 100.0;
            double r = 0.5;
            world.method_8406(class_2398.field_22246,
                    cx + Math.cos(idleAngle) * r, cy,
                    cz + Math.sin(idleAngle) * r, 0, 0.01, 0);
        }
        
        // Occasional particle for "alive" feel
        if (time % 40 == 0) {
             // Math.random jitter places this within 0.15 blocks of the center on each horizontal
             // axis.
             world.method_8406(class_2398.field_38002,
                     cx + (Math.random() - 0.5) * 0.3, cy + 0.1,
                     cz + (Math.random() - 0.5) * 0.3, 0, 0.02, 0);
        }
        
        // Very faint particles sometimes
        if (time % 60 == 0) {
            world.method_8406(class_2398.field_23190,
                    cx + (Math.random() - 0.5) * 0.4, cy + 0.2,
                    cz + (Math.random() - 0.5) * 0.4, 0, 0.01, 0);
        }

        // Everything above runs for every shrine. The rest runs only while the block state has
        // ACTIVATED set, whatever the ritual phase.
        if (!state.method_11654(RevivalShrineBlock.ACTIVATED)) return;

        // Continuous vertical beam of light
        if (time % 2 == 0) {
            // 24 steps of 0.6 give a beam about 14.4 blocks tall, redrawn every other tick, with
            // the second particle type on every fourth step.
            for (int y = 0; y < 24; y++) {
                world.method_8406(class_2398.field_22246,
                        cx, cy + y * 0.6, cz,
                        0, 0.05, 0);
                
                if (y % 4 == 0) {
                    world.method_8406(class_2398.field_38002,
                            cx, cy + y * 0.6, cz,
                            0, 0.02, 0);
                }
            }
        }

        // Spiral particles - enhanced when active
        if (time % 2 == 0) {
            // The pair orbits with a 40-tick period on a radius that wobbles between 0.3 and 0.5
            // blocks. The second particle sits opposite the first, offset by π.
            double orbitAngle = (time % 40) * Math.PI * 2 / 40.0;
            double orbitRadius = 0.4 + Math.sin(time * 0.1) * 0.1;
            world.method_8406(class_2398.field_22246,
                    cx + Math.cos(orbitAngle) * orbitRadius,
                    cy,
                    cz + Math.sin(orbitAngle) * orbitRadius,
                    0, 0.1, 0);
            world.method_8406(class_2398.field_38002,
                    cx + Math.cos(orbitAngle + Math.PI) * orbitRadius,
                    cy,
                    cz + Math.sin(orbitAngle + Math.PI) * orbitRadius,
                    0, 0.1, 0);
        }

        // Rising ambient particles - more when active
        if (time % 5 == 0) {
            world.method_8406(class_2398.field_22246,
                    cx + (Math.random() - 0.5) * 0.4,
                    cy + 0.1,
                    cz + (Math.random() - 0.5) * 0.4,
                    0, 0.04, 0);
        }

        // Extra mystical ambient
        if (time % 4 == 0) {
            world.method_8406(class_2398.field_23190,
                    cx + (Math.random() - 0.5) * 0.5,
                    cy + (Math.random() - 0.5) * 0.2,
                    cz + (Math.random() - 0.5) * 0.5,
                    0, 0.01, 0);
        }
    }

    // ==================== NBT ====================

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        // Missing keys fall back to idle and 0, so data without ritual fields loads as an idle
        // shrine.
        ritualPhase = view.method_71424("RitualPhase", PHASE_IDLE);
        ritualTick = view.method_71424("RitualTick", 0);
        // A shrine loaded in the protection phase protects its target again.
        if (ritualPhase == PHASE_PROTECTION) {
            // A loaded protection phase resumes at its saved ritualTick, so only the remaining
            // protection ticks are granted. tryAutoRevive reads the target fields only when called
            // later, so registering before they are read does not affect matching.
            ACTIVE_SHRINES.add(this);
        }
        // An empty string is what method_11007 writes for a null target, so it leaves the field
        // unset. A value that fails to parse is ignored and leaves targetPlayerUuid as it was.
        String uuidStr = view.method_71428("TargetPlayerUUID", "");
        if (uuidStr != null && !uuidStr.isEmpty()) {
            try { targetPlayerUuid = UUID.fromString(uuidStr); } catch (IllegalArgumentException ignored) {}
        }
        // A null name is written as an empty string and comes back as that empty string, not null,
        // so after a reload the Unknown fallback in the broadcast no longer applies.
        targetPlayerName = view.method_71428("TargetPlayerName", "");
        // The list is decoded with the block position codec. When the key is absent, as
        // method_11007 leaves it for null pedestals, the field becomes null again.
        pedestalPositions = view.method_71426("PedestalPositions", class_2338.field_25064.listOf())
                .map(list -> list.toArray(new class_2338[0])).orElse(null);
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        view.method_71465("RitualPhase", ritualPhase);
        view.method_71465("RitualTick", ritualTick);
        view.method_71469("TargetPlayerUUID", targetPlayerUuid != null ? targetPlayerUuid.toString() : "");
        view.method_71469("TargetPlayerName", targetPlayerName != null ? targetPlayerName : "");
        // The key is left out rather than written empty, which round-trips to null on load.
        if (pedestalPositions != null) {
            view.method_71468("PedestalPositions", class_2338.field_25064.listOf(), List.of(pedestalPositions));
        }
    }

    @Override
    public void method_11012() {
        super.method_11012();
        // A shrine broken or unloaded during protection no longer protects anyone.
        ACTIVE_SHRINES.remove(this);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Builds the update packet for this entity, the sync packet that the calls in startRitual
        // and serverTick request.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // Supplies the data for that packet from this entity's saved fields, so clients can read
        // the ritual values the getters expose.
        return method_38244(registryLookup);
    }
}
