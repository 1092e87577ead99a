/*
 * Defines the shrine block that starts a revival ritual when a player uses it and a hand is empty.
 * Activation runs on the server and passes three checks in order: the structure (a base block
 * below the shrine, plus four pedestal block entities two blocks away in each horizontal
 * direction, each standing on a Soul Crystal), the items held on those pedestals, and a lives
 * check that refuses a target whose lives are above zero. Only after all three does it set
 * ACTIVATED, hand the target and pedestal positions to the shrine's block entity, record the
 * activation, empty and flag the pedestals, and play effects.
 */
package com.evnerix.revivallivesshrine.block;

import com.mojang.serialization.MapCodec;
import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;
import com.evnerix.revivallivesshrine.data.LivesManager;
import com.evnerix.revivallivesshrine.data.ShrineActivationManager;
import com.evnerix.revivallivesshrine.item.SoulShardItem;
import com.evnerix.revivallivesshrine.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class RevivalShrineBlock extends class_2237 {

    /**
     * Boolean block state property, false by default. It is set to true when a ritual starts, and
     * while it is true handleActivation refuses to start another ritual.
     */
    public static final class_2746 ACTIVATED = class_2746.method_11825("activated");
    /**
     * Codec built from the settings constructor; method_53969 returns it.
     */
    public static final MapCodec<RevivalShrineBlock> CODEC = method_54094(RevivalShrineBlock::new);

    /**
     * With a distance of 2, each pedestal sits one block away from the shrine with one empty block
     * between them.
     */
    private static final int PEDESTAL_DISTANCE = 2;
    private static final String[] PEDESTAL_LABELS = {
        "North: Soul Shard (of the dead player)",
        "South: Nether Star",
        "East: Totem of Undying",
        "West: Diamond Block"
    };

    public RevivalShrineBlock(class_4970.class_2251 settings) {
        super(settings);
        // New shrines are placed with ACTIVATED false, so the first use can run the ritual checks.
        method_9590(method_9595().method_11664().method_11657(ACTIVATED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVATED);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RevivalShrineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        if (world.method_8608()) {
            // Client and server get separate tickers. method_31618 returns a ticker only when the
            // type matches REVIVAL_SHRINE_BLOCK_ENTITY.
            return method_31618(type, ModBlocks.REVIVAL_SHRINE_BLOCK_ENTITY,
                    (w, p, s, be) -> RevivalShrineBlockEntity.clientTick(w, p, s, be));
        }
        // Server-side ticker. As on the client, a ticker is returned only when the type matches
        // REVIVAL_SHRINE_BLOCK_ENTITY.
        return method_31618(type, ModBlocks.REVIVAL_SHRINE_BLOCK_ENTITY,
                (w, p, s, be) -> RevivalShrineBlockEntity.serverTick(w, p, s, be));
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // Only an empty hand activates the shrine
        if (!stack.method_7960()) {
            // A non-empty stack returns field_5811 without touching the ritual.
            return class_1269.field_5811;
        }
        return handleActivation(state, world, pos, player);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        // Right-click with empty hand — try to activate
        if (!player.method_6047().method_7960() && !player.method_6079().method_7960()) {
            return class_1269.field_5811;
        }
        return handleActivation(state, world, pos, player);
    }

    private class_1269 handleActivation(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        // On the client this reports success and does nothing else. Every check and state change
        // below runs on the server.
        if (world.method_8608()) return class_1269.field_5812;

        boolean activated = state.method_11654(ACTIVATED);
        if (activated) {
            if (player instanceof class_3222 sp) {
                sp.method_7353(
                        class_2561.method_43470("This shrine is already performing a ritual!")
                                .method_27692(class_124.field_1054),
                        false
                );
            }
            return class_1269.field_5812;
        }

        // The "already performing" branch above runs before this cast, so only server players
        // reach the ritual logic; any other player gets field_5811.
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
        class_3218 serverWorld = (class_3218) world;

        // Array index 0..3 means North, South, East, West. That order is shared with dirNames and
        // the pedestals array, so index i names the same pedestal in all three.
        class_2338[] pedestalPositions = getPedestalPositions(pos);
        RitualPedestalBlockEntity[] pedestals = new RitualPedestalBlockEntity[4];

        // 1. Check Structure
        boolean isValidStructure = true;
        // Every failure is gathered instead of stopping at the first, so one message lists all the
        // missing parts.
        List<String> missingStructure = new ArrayList<>();

        if (!world.method_8320(pos.method_10074()).method_27852(class_2246.field_10540)) {
            isValidStructure = false;
            missingStructure.add("Center Base (Obsidian block directly below Shrine)");
        }

        // Whether or not a pedestal block entity exists, the Soul Crystal base below its position
        // is still checked, so one spot can add two missing entries.
        String[] dirNames = {"North", "South", "East", "West"};
        for (int i = 0; i < 4; i++) {
            class_2586 be = world.method_8321(pedestalPositions[i]);
            if (be instanceof RitualPedestalBlockEntity rpe) {
                // Slots are filled only for positions that hold a pedestal entity. A null slot
                // always leads to the early return below, so the item loop never sees null.
                pedestals[i] = rpe;
            } else {
                isValidStructure = false;
                missingStructure.add(dirNames[i] + " Pedestal at (" + pedestalPositions[i].method_10263() + ", " + pedestalPositions[i].method_10264() + ", " + pedestalPositions[i].method_10260() + ")");
            }

            // Pedestal Base
            if (!world.method_8320(pedestalPositions[i].method_10074()).method_27852(ModBlocks.SOUL_CRYSTAL)) {
                isValidStructure = false;
                missingStructure.add(dirNames[i] + " Pedestal Base (Soul Crystal directly below it)");
            }
        }

        if (!isValidStructure) {
            serverPlayer.method_7353(
                    class_2561.method_43470("✦ The ritual structure is incomplete!").method_27695(class_124.field_1061, class_124.field_1067), false);
            serverPlayer.method_7353(
                    class_2561.method_43470("Requires Obsidian below shrine, Soul Crystals below pedestals, and 4 Pedestals:").method_27692(class_124.field_1080), false);
            for (String missing : missingStructure) {
                serverPlayer.method_7353(class_2561.method_43470(" • Missing: " + missing).method_27692(class_124.field_1064), false);
            }
            // A failed structure ends with particles at the shrine's centre and a success result,
            // so the rest of the ritual never runs.
            serverWorld.method_65096(class_2398.field_38002, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 20, 0.4, 0.2, 0.4, 0.05);
            return class_1269.field_5812;
        }

        // 2. Gather items
        List<class_1799> heldItems = new ArrayList<>();
        // Each pedestal gives at most one stack, and four kinds of item are needed. So all four
        // pedestals must hold a different required item, in any order.
        for (RitualPedestalBlockEntity ped : pedestals) {
            if (!ped.getHeldItem().method_7960()) {
                heldItems.add(ped.getHeldItem());
            }
        }

        boolean hasNetherStar = false;
        boolean hasTotem = false;
        boolean hasDiamondBlock = false;
        boolean hasSoulShard = false;
        UUID soulShardPlayerUUID = null;
        String soulShardPlayerName = null;

        for (class_1799 stack : heldItems) {
            if (stack.method_31574(class_1802.field_8137)) hasNetherStar = true;
            if (stack.method_31574(class_1802.field_8288)) hasTotem = true;
            if (stack.method_31574(class_1802.field_8603)) hasDiamondBlock = true;

            // A Soul Shard only counts when it has a stored UUID. If several shards qualify, the
            // one checked last supplies the target UUID and name.
            if (stack.method_7909() instanceof SoulShardItem) {
                UUID stored = SoulShardItem.getStoredPlayerUUID(stack);
                if (stored != null) {
                    hasSoulShard = true;
                    soulShardPlayerUUID = stored;
                    soulShardPlayerName = SoulShardItem.getStoredPlayerName(stack);
                }
            }
        }

        List<String> missingItems = new ArrayList<>();
        if (!hasSoulShard) missingItems.add("Soul Shard (anchored to a dead player)");
        if (!hasNetherStar) missingItems.add("Nether Star");
        if (!hasTotem) missingItems.add("Totem of Undying");
        if (!hasDiamondBlock) missingItems.add("Diamond Block");

        if (!missingItems.isEmpty()) {
            serverPlayer.method_7353(
                    class_2561.method_43470("✦ Ritual items are missing!").method_27695(class_124.field_1065, class_124.field_1067), false);
            serverPlayer.method_7353(
                    class_2561.method_43470("Place the required items on ANY of the 4 pedestals:").method_27692(class_124.field_1080), false);
            serverPlayer.method_7353(
                    class_2561.method_43470(" • Soul Shard, Nether Star, Totem, Diamond Block").method_27692(class_124.field_1076), false);
            serverPlayer.method_7353(class_2561.method_43470(""), false);
            serverPlayer.method_7353(
                    class_2561.method_43470("Currently Missing:").method_27692(class_124.field_1061), false);
            for (String missing : missingItems) {
                serverPlayer.method_7353(
                        class_2561.method_43470(" ✗ " + missing).method_27692(class_124.field_1061), false);
            }
            return class_1269.field_5812;
        }

        // 3. SPARE-A-SOUL CHECK
        LivesManager livesManager = LivesManager.get(serverPlayer.method_5682());
        // The target is the player anchored in the Soul Shard, not the player using the shrine.
        int targetLives = livesManager.getLives(soulShardPlayerUUID);

        // Any positive lives count blocks the ritual before any state or item is changed. The
        // pedestals keep their items.
        if (targetLives > 0) {
            // Player is alive! Spare-a-soul protection activates.
            serverPlayer.method_7353(
                    class_2561.method_43470("✦ " + soulShardPlayerName + " is still alive! ")
                            .method_27692(class_124.field_1054)
                            .method_10852(class_2561.method_43470("The ritual cannot resurrect the living.").method_27692(class_124.field_1080)),
                    false);
            return class_1269.field_5812;
        }

        // --- RITUAL BEGINS ---
        world.method_8501(pos, state.method_11657(ACTIVATED, true));
        serverWorld.method_8396(null, pos, ModSounds.ACTIVATION, class_3419.field_15245, 1.5f, 1.0f);
        spawnActivationParticles(serverWorld, pos);

        class_2586 be = world.method_8321(pos);
        // startRitual is called only if the block entity at this position is the shrine's own
        // type. The activation is recorded and the pedestals are consumed either way.
        if (be instanceof RevivalShrineBlockEntity shrineEntity) {
            shrineEntity.startRitual(soulShardPlayerUUID, soulShardPlayerName, pedestalPositions);
        }
        ShrineActivationManager.recordActivation(serverPlayer.method_5667(), pos);

        // All four pedestals were confirmed above, so every index is non-null. Their stacks are
        // replaced with the empty stack, which consumes the ritual items.
        for (int i = 0; i < pedestals.length; i++) {
            pedestals[i].setHeldItem(class_1799.field_8037);
            RitualPedestalBlock.setShrineActive(world, pedestalPositions[i], true);
        }

        serverPlayer.method_7353(
                class_2561.method_43470("✦ The Revival Ritual Begins! ✦").method_27695(class_124.field_1075, class_124.field_1067), false);
        serverPlayer.method_7353(
            class_2561.method_43470("Resurrecting the soul of ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(soulShardPlayerName).method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470("...").method_27692(class_124.field_1080)),
            false);

        RevivalLivesShrineMod.LOGGER.info("[RevivalLivesShrine] Ritual started at {} by {} for {}",
                pos, serverPlayer.method_5477().getString(), soulShardPlayerName);

        return class_1269.field_5812;
    }

    /**
     * Worked example: for a shrine at (10, 64, 10), north gives (10, 64, 8), south (10, 64, 12),
     * east (12, 64, 10) and west (8, 64, 10). The Soul Crystal bases are then checked at y = 63.
     */
    private class_2338[] getPedestalPositions(class_2338 shrinePos) {
        return new class_2338[]{
                shrinePos.method_10076(PEDESTAL_DISTANCE),     // North
                shrinePos.method_10077(PEDESTAL_DISTANCE),     // South
                shrinePos.method_10089(PEDESTAL_DISTANCE),     // East
                shrinePos.method_10088(PEDESTAL_DISTANCE)      // West
        };
    }

    private void spawnActivationParticles(class_3218 world, class_2338 pos) {
        // Origin is the horizontal centre of the block, one block above the shrine's base.
        double cx = pos.method_10263() + 0.5, cy = pos.method_10264() + 1.0, cz = pos.method_10260() + 0.5;
        // Vertical column in steps of 0.5, from cy up to cy + 23.5. Every third step (y = 0, 3, …,
        // 45, so 16 of the 48) adds a second particle type.
        for (int y = 0; y < 48; y++) {
            world.method_65096(class_2398.field_38002, cx, cy + y * 0.5, cz, 2, 0.02, 0.1, 0.02, 0.01);
            if (y % 3 == 0) world.method_65096(class_2398.field_22246, cx, cy + y * 0.5, cz, 3, 0.1, 0.15, 0.1, 0.02);
        }
        for (int i = 0; i < 200; i++) {
            // Over 200 steps the angle sweeps 0 to 4π, which is two full turns. The radius grows
            // from 0.5 to about 4.48 and the height from 0 to about 4.98, tracing an outward
            // rising spiral.
            double angle = i * Math.PI * 4 / 200, r = 0.5 + (i / 200.0) * 4.0;
            double ox = Math.cos(angle) * r, oz = Math.sin(angle) * r, oy = (i / 200.0) * 5.0;
            world.method_65096(class_2398.field_22246, cx + ox, cy + oy, cz + oz, 1, 0, 0, 0, 0.05);
            // Adding π puts the second particle type on the opposite side of the spiral, giving
            // two interleaved arms.
            double ox2 = Math.cos(angle + Math.PI) * r, oz2 = Math.sin(angle + Math.PI) * r;
            world.method_65096(class_2398.field_23190, cx + ox2, cy + oy, cz + oz2, 1, 0, 0, 0, 0.05);
        }
        for (int i = 0; i < 80; i++) {
            // Random points on the ground ring, with the angle anywhere around the circle and the
            // radius between 1 and 6, spawned 0.2 above cy.
            double angle = world.field_9229.method_43058() * Math.PI * 2, r = 1.0 + world.field_9229.method_43058() * 5;
            world.method_65096(class_2398.field_38002, cx + Math.cos(angle) * r, cy + 0.2, cz + Math.sin(angle) * r, 1, 0, 0.05, 0, 0.01);
        }
        for (int i = 0; i < 40; i++) {
            // Random burst in a 2.5-block-wide box centred on the shrine, reaching up to 2 blocks
            // above cy.
            world.method_65096(class_2398.field_22246, cx + (world.field_9229.method_43058() - 0.5) * 2.5, cy + world.field_9229.method_43058() * 2.0, cz + (world.field_9229.method_43058() - 0.5) * 2.5, 1, 0, 0.1, 0, 0.02);
        }
    }
}
