/*
 * Declares the mod's blocks, block entity types and block items as static fields that register
 * themselves with the game registries when the class is initialized. Calling register() at startup
 * triggers that initialization, so every registration runs then, in declaration order. register()
 * itself only logs and adds the three block items to a creative tab. Each block's settings carry a
 * registry key built from the same mod id and name as its registry entry, and the two helpers keep
 * block and item ids matched.
 */
package com.evnerix.revivallivesshrine.block;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    // ─── Revival Shrine ────────────────────────────────────────────────────────
    public static final class_2248 REVIVAL_SHRINE = registerBlock("revival_shrine",
            RevivalShrineBlock::new,
            class_4970.class_2251.method_9637()
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "revival_shrine")))
                    .method_31710(class_3620.field_16009)
                    .method_29292()
                    .method_9629(50f, 1200f)
                    .method_9631(state -> state.method_11654(RevivalShrineBlock.ACTIVATED) ? 15 : 10)
                    .method_22488()
    );

    // ─── Shrine Block Entity ───────────────────────────────────────────────────
    public static final class_2591<RevivalShrineBlockEntity> REVIVAL_SHRINE_BLOCK_ENTITY =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "revival_shrine"),
                    FabricBlockEntityTypeBuilder.create(RevivalShrineBlockEntity::new, REVIVAL_SHRINE).build()
            );

    // ─── Block Items ──────────────────────────────────────────────────────────
    public static final class_1792 REVIVAL_SHRINE_ITEM = registerBlockItem("revival_shrine", REVIVAL_SHRINE);

    /**
     * Same pattern as the shrine: the key handed to method_63500 must use the same name that
     * registerBlock turns into the id, here ritual_pedestal. Its method_9631 value is a fixed 8,
     * unlike the shrine's 15 or 10 chosen by ACTIVATED.
     */
    public static final class_2248 RITUAL_PEDESTAL = registerBlock("ritual_pedestal",
            RitualPedestalBlock::new,
            class_4970.class_2251.method_9637()
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "ritual_pedestal")))
                    .method_31710(class_3620.field_16014)
                    .method_29292()
                    .method_9629(5f, 1200f)
                    .method_9631(state -> 8)
                    .method_9626(class_2498.field_29033)
                    .method_22488()
    );

    /**
     * Must stay below RITUAL_PEDESTAL, because static fields initialize top to bottom and a field
     * read before its initializer runs is still null when passed to the builder; the shrine's
     * block entity type follows the same rule.
     */
    public static final class_2591<RitualPedestalBlockEntity> RITUAL_PEDESTAL_BLOCK_ENTITY =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "ritual_pedestal"),
                    FabricBlockEntityTypeBuilder.create(RitualPedestalBlockEntity::new, RITUAL_PEDESTAL).build()
            );

    /**
     * Registered under the same name in the item registry, which is separate from the block
     * registry, so the shared name does not collide.
     */
    public static final class_1792 RITUAL_PEDESTAL_ITEM = registerBlockItem("ritual_pedestal", RITUAL_PEDESTAL);

    public static final class_2248 SOUL_CRYSTAL = registerBlock("soul_crystal",
            SoulCrystalBlock::new,
            class_4970.class_2251.method_9637()
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "soul_crystal")))
                    .method_31710(class_3620.field_15998)
                    .method_29292()
                    .method_9629(5f, 1200f)
                    .method_9631(state -> 5)
                    .method_9626(class_2498.field_27197)
    );

    public static final class_1792 SOUL_CRYSTAL_ITEM = registerBlockItem("soul_crystal", SOUL_CRYSTAL);

    /**
     * Registered directly instead of through registerBlock, with its settings passed straight to
     * the constructor. No block item follows, so it has no item form and is not added to the
     * creative tab.
     */
    public static final class_2248 SOUL_NEXUS_PORTAL = class_2378.method_10230(
            class_7923.field_41175,
            class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "soul_nexus_portal"),
            new SoulNexusPortalBlock(class_4970.class_2251.method_9637()
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "soul_nexus_portal")))
                    .method_31710(class_3620.field_15998)
                    .method_9634()
                    .method_9632(-1f)
                    .method_9631(state -> 11)
                    .method_9626(class_2498.field_11537)
                    .method_22488())
    );

    // ─── Registration Helpers ─────────────────────────────────────────────────
    private static class_2248 registerBlock(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        // The block is built from settings the caller already tagged with its key, then stored
        // under the matching id. The same instance is returned, so the static field and the
        // registry hold one object.
        class_2960 id = class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, name);
        class_2248 block = factory.apply(settings);
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    private static class_1792 registerBlockItem(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, name);
        // The item's settings get a key in the item registry from the same id before construction,
        // matching the id it is registered under just after.
        class_1792 item = new class_1747(block, new class_1792.class_1793()
                .method_63686(class_5321.method_29179(class_7924.field_41197, id))
                .method_63685());
        class_2378.method_10230(class_7923.field_41178, id, item);
        return item;
    }

    // ─── Registration ajout Creative────────────────────────────────────────────────────────
    public static void register() {
        // Invoking this static method forces the class's static initializers first, so every
        // registration above has run before this log line.
        RevivalLivesShrineMod.LOGGER.info("[RevivalLivesShrine] Registering blocks and items");

        // Add to Building Blocks tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(content -> {
            // Entries are added in this order; the portal has no item and is not among them.
            content.method_45421(REVIVAL_SHRINE_ITEM);
            content.method_45421(RITUAL_PEDESTAL_ITEM);
            content.method_45421(SOUL_CRYSTAL_ITEM);
        });
    }
}
