/*
 * Runs the ritual pedestal block, which holds at most one item in a RitualPedestalBlockEntity and
 * mirrors that item in the three-value PEDESTAL_STATE property. On the server, using the block
 * with an item places or swaps it, and using it with an empty hand goes on to method_55766, which
 * hands the item back. Replacing or breaking the block drops the item. Each change sets
 * STATE_HAS_ITEM or STATE_EMPTY unless the property reads STATE_SHRINE_ACTIVE, which in this class
 * only setShrineActive sets and clears. The client ticker draws particles from the property alone,
 * so the property must stay in step with the held item.
 */
package com.evnerix.revivallivesshrine.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class RitualPedestalBlock extends class_2237 {
    /**
     * Values 0 to 2 match the three STATE_ constants below. RitualPedestalBlockEntity.clientTick
     * has one branch per value and draws nothing for any other value, so a new value needs its own
     * branch there.
     */
    public static final class_2758 PEDESTAL_STATE = class_2758.method_11867("pedestal_state", 0, 2);
    public static final int STATE_EMPTY = 0;
    public static final int STATE_HAS_ITEM = 1;
    public static final int STATE_SHRINE_ACTIVE = 2;

    public static final MapCodec<RitualPedestalBlock> CODEC = method_54094(RitualPedestalBlock::new);

    /**
     * Box coordinates run 0 to 16 on each axis of one block. The parts stack as base 0 to 3, trim
     * 3 to 5, centre pillar and corner posts 5 to 11, and plate 11 to 14, so the shape stops 2
     * units short of the block top.
     */
    private static final class_265 BASE = class_2248.method_9541(0, 0, 0, 16, 3, 16);
    private static final class_265 TRIM = class_2248.method_9541(1, 3, 1, 15, 5, 15);
    private static final class_265 PILLAR = class_2248.method_9541(5, 5, 5, 11, 11, 11);
    private static final class_265 CORNER_NW = class_2248.method_9541(1, 5, 1, 3, 11, 3);
    private static final class_265 CORNER_NE = class_2248.method_9541(13, 5, 1, 15, 11, 3);
    private static final class_265 CORNER_SW = class_2248.method_9541(1, 5, 13, 3, 11, 15);
    private static final class_265 CORNER_SE = class_2248.method_9541(13, 5, 13, 15, 11, 15);
    private static final class_265 PLATE = class_2248.method_9541(2, 11, 2, 14, 14, 14);
    /**
     * Built once and returned by method_9530 for every state and context, because the outline does
     * not change with PEDESTAL_STATE.
     */
    private static final class_265 SHAPE = class_259.method_17786(BASE, TRIM, PILLAR, CORNER_NW,
            CORNER_NE, CORNER_SW, CORNER_SE, PLATE);

    public RitualPedestalBlock(class_4970.class_2251 settings) {
        super(settings);
        // A new pedestal starts at STATE_EMPTY, matching its entity, whose held item also starts
        // as class_1799.field_8037.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(PEDESTAL_STATE, STATE_EMPTY));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(PEDESTAL_STATE);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RitualPedestalBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // A ticker is returned only when method_8608 is true, the same side on which the
        // interaction handlers return at once. All work on the other side happens in the
        // interaction and removal hooks.
        if (world.method_8608()) {
            return method_31618(type, ModBlocks.RITUAL_PEDESTAL_BLOCK_ENTITY,
                    (blockWorld, blockPos, blockState, blockEntity) ->
                            RitualPedestalBlockEntity.clientTick(blockWorld, blockPos, blockState, blockEntity));
        }
        return null;
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world,
                                      class_2338 pos, class_1657 player, class_1268 hand,
                                      class_3965 hit) {
        // On the method_8608 side this reports success without touching the entity, so every
        // change happens on the other side only.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        class_2586 be = world.method_8321(pos);
        if (be instanceof RitualPedestalBlockEntity pedestal) {
            if (!stack.method_7960()) {
                if (pedestal.getHeldItem().method_7960()) {
                    // Only one item moves: toPlace is method_46651(1) of the hand stack and the
                    // hand then gives up one, so a hand holding 16 keeps 15.
                    class_1799 toPlace = stack.method_46651(1);
                    pedestal.setHeldItem(toPlace);
                    stack.method_7934(1);

                    int currentState = state.method_11654(PEDESTAL_STATE);
                    // An active shrine keeps its STATE_SHRINE_ACTIVE look here.
                    // setShrineActive(false) later derives the value from the held item, so
                    // skipping the update loses nothing.
                    if (currentState != STATE_SHRINE_ACTIVE) {
                        world.method_8501(pos, state.method_11657(PEDESTAL_STATE, STATE_HAS_ITEM));
                    }

                    // The sound and particle calls need the class_3218 form of the world, which is
                    // why they sit behind this test.
                    if (world instanceof class_3218 sw) {
                        sw.method_8396(null, pos, class_3417.field_26980,
                                class_3419.field_15245, 1.0f, 1.2f);
                        sw.method_65096(class_2398.field_38002,
                                pos.method_10263() + 0.5, pos.method_10264() + 1.3, pos.method_10260() + 0.5,
                                10, 0.2, 0.15, 0.2, 0.03);
                        sw.method_65096(class_2398.field_11207,
                                pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5,
                                6, 0.1, 0.1, 0.1, 0.02);
                    }

                    player.method_7353(class_2561.method_43470("✦ Item placed on pedestal")
                            .method_27692(class_124.field_1062), true);
                    return class_1269.field_5812;
                } else {
                    // Already has item, swap
                    class_1799 oldItem = pedestal.getHeldItem().method_7972();
                    class_1799 toPlace = stack.method_46651(1);
                    pedestal.setHeldItem(toPlace);
                    stack.method_7934(1);
                    if (!player.method_7270(oldItem)) {
                        class_2248.method_9577(world, pos, oldItem);
                    }

                    // PEDESTAL_STATE is left alone on a swap because the pedestal held an item
                    // before and still holds one. Pitch 1.0 and a different particle set a swap
                    // apart from a placement's 1.2.
                    if (world instanceof class_3218 sw) {
                        sw.method_8396(null, pos, class_3417.field_26980,
                                class_3419.field_15245, 1.0f, 1.0f);
                        sw.method_65096(class_2398.field_23190,
                                pos.method_10263() + 0.5, pos.method_10264() + 1.3, pos.method_10260() + 0.5,
                                10, 0.15, 0.1, 0.15, 0.05);
                    }

                    player.method_7353(class_2561.method_43470("✦ Item swapped on pedestal")
                            .method_27692(class_124.field_1065), true);
                    return class_1269.field_5812;
                }
            }
            // An empty hand never swaps or clears; passing to the default action sends removal
            // through method_55766.
            return class_1269.field_52423;
        }

        return class_1269.field_5811;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        class_2586 be = world.method_8321(pos);
        if (be instanceof RitualPedestalBlockEntity pedestal) {
            if (!pedestal.getHeldItem().method_7960()) {
                // The copy goes to the player, and the entity is reset to class_1799.field_8037,
                // the same empty value it starts and loads with.
                class_1799 retrieved = pedestal.getHeldItem().method_7972();
                pedestal.setHeldItem(class_1799.field_8037);
                player.method_7270(retrieved);

                // As on placement, an active shrine keeps STATE_SHRINE_ACTIVE; otherwise the
                // pedestal returns to STATE_EMPTY.
                int currentState = state.method_11654(PEDESTAL_STATE);
                if (currentState != STATE_SHRINE_ACTIVE) {
                    world.method_8501(pos, state.method_11657(PEDESTAL_STATE, STATE_EMPTY));
                }

                if (world instanceof class_3218 sw) {
                    sw.method_8396(null, pos, class_3417.field_26982,
                            class_3419.field_15245, 1.0f, 0.8f);
                    sw.method_65096(class_2398.field_38002,
                            pos.method_10263() + 0.5, pos.method_10264() + 1.3, pos.method_10260() + 0.5,
                            8, 0.15, 0.1, 0.15, 0.02);
                }

                player.method_7353(class_2561.method_43470("✦ Item retrieved from pedestal")
                        .method_27692(class_124.field_1080), true);
                return class_1269.field_5812;
            }
            // Nothing is held, so there is nothing to retrieve and the use passes.
            return class_1269.field_5811;
        }

        return class_1269.field_5811;
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // The block now at pos is compared with the old state's block. The item is dropped only
        // when a different block has replaced the pedestal, not when the pedestal's own state
        // changes, such as a PEDESTAL_STATE update made through method_8501.
        class_2680 newState = world.method_8320(pos);
        if (!state.method_27852(newState.method_26204())) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof RitualPedestalBlockEntity pedestal && !pedestal.getHeldItem().method_7960()) {
                // The entity is cleared right after the drop. Whichever of this hook and
                // method_9576 runs second finds an empty stack, so the item is not dropped twice.
                class_2248.method_9577(world, pos, pedestal.getHeldItem());
                pedestal.setHeldItem(class_1799.field_8037);
            }
        }
        super.method_66388(state, world, pos, moved);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Drops and clears in the same order as method_66388, but only when method_8608 is false.
        if (!world.method_8608()) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof RitualPedestalBlockEntity pedestal && !pedestal.getHeldItem().method_7960()) {
                class_2248.method_9577(world, pos, pedestal.getHeldItem());
                pedestal.setHeldItem(class_1799.field_8037);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    /**
     * Lets other code switch the active look on or off; a position whose block is not a
     * RitualPedestalBlock is ignored. Switching off derives the value from the held item: an
     * occupied pedestal goes from 2 to STATE_HAS_ITEM (1), and an empty one goes to STATE_EMPTY
     * (0).
     */
    public static void setShrineActive(class_1937 world, class_2338 pos, boolean active) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof RitualPedestalBlock) {
            int newState;
            if (active) {
                newState = STATE_SHRINE_ACTIVE;
            } else {
                class_2586 be = world.method_8321(pos);
                if (be instanceof RitualPedestalBlockEntity pedestal &&
                        !pedestal.getHeldItem().method_7960()) {
                    newState = STATE_HAS_ITEM;
                } else {
                    newState = STATE_EMPTY;
                }
            }
            world.method_8501(pos, state.method_11657(PEDESTAL_STATE, newState));
        }
    }
}
