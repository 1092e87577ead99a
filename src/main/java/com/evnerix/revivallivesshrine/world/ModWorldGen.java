package com.evnerix.revivallivesshrine.world;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers world generation features for the mod.
 * Currently spawns Soul Nexus Islands — floating islands in the overworld
 * containing Soul Crystals and ritual structures.
 */
public class ModWorldGen {

    // The registered feature for soul nexus island generation
    public static final class_3031<?> SOUL_NEXUS_ISLAND_FEATURE =
            class_2378.method_10230(class_7923.field_41144,
                    class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "soul_nexus_island"),
                    new SoulNexusIslandFeature());

    // Key of the placed feature
    public static final class_5321<class_6796> SOUL_NEXUS_ISLAND_PLACED =
            class_5321.method_29179(class_7924.field_41245,
                    class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "soul_nexus_island"));

    /**
     * Calling this loads the class, so the static field registers the feature before the biome
     * modification is added. SOUL_NEXUS_ISLAND_PLACED is only a key with the feature's id. The
     * placed feature it names is looked up by that id and is not built here.
     */
    public static void register() {
        RevivalLivesShrineMod.LOGGER.info("[RevivalLivesShrine] Registering world generation features");

        // Add to all overworld biomes
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13173,
                SOUL_NEXUS_ISLAND_PLACED
        );
    }
}
