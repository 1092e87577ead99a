/*
 * Launches the loader against a config file set to 5 lives, then checks that the mod's ids resolve
 * in several class_7923 registries and that ModConfig reports the 5 it read. It then deletes the
 * file and reloads, expecting ModConfig to fall back to 3 and write the file again.
 */
package com.evnerix.revivallivesshrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnerix.revivallivesshrine.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartupTest {

    @Test
    void loaderRegistersEverythingAndReadsTheConfig() throws Exception {
        // Written before launch so that 5, which differs from the default 3, shows that launch
        // really read this file.
        Path config = FabricLoader.getInstance().getConfigDir().resolve("revivallivesshrine.json");
        Files.writeString(config, "{\"defaultLives\": 5}");

        FabricLoader.getInstance().launch();

        // Each id is passed as the assertion message, so a failure names the entry that is
        // missing.
        for (String block : new String[]{"revival_shrine", "ritual_pedestal", "soul_crystal", "soul_nexus_portal"}) {
            assertNotNull(class_7923.field_41175.get(id(block)), block);
        }
        assertNotNull(class_7923.field_41181.get(id("revival_shrine")));
        assertNotNull(class_7923.field_41181.get(id("ritual_pedestal")));
        for (String item : new String[]{"revival_shrine", "ritual_pedestal", "soul_crystal", "soul_shard"}) {
            assertNotNull(class_7923.field_41178.get(id(item)), item);
        }
        for (String sound : new String[]{"activation", "revive", "life_lost"}) {
            assertNotNull(class_7923.field_41172.get(id(sound)), sound);
        }
        assertNotNull(class_7923.field_41144.get(id("soul_nexus_island")));
        assertEquals(5, ModConfig.getDefaultLives());

        // A missing file is written with the default of 3 lives.
        Files.delete(config);
        ModConfig.load();
        assertEquals(3, ModConfig.getDefaultLives());
        // Matches the exact text with one space after the colon, so any change in how the file is
        // formatted fails here.
        assertTrue(Files.readString(config).contains("\"defaultLives\": 3"));
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, path);
    }
}
