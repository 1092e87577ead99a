/*
 * Generates the soul nexus island in chunk 1 0 on a fresh Console, then checks every placed block
 * against a box around x 16, z 0, counts the crystals, tests the block under each with
 * method_26215 and reads the chest's loot table. A second generate of the same chunk must report
 * not placed and leave the block count unchanged. An op's locate_island command must then teleport
 * to the island.
 */
package com.evnerix.revivallivesshrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class WorldGenTest {

    @Test
    void placedFeatureBuildsAnIslandWithCrystalsOnTop() {
        Console console = Console.fresh();
        assertTrue(console.run("generate 1 0").contains("Feature revivallivesshrine:soul_nexus_island in chunk 1 0: placed"));
        Map<class_2338, class_2680> blocks = console.server.method_30002().getBlocks();
        assertFalse(blocks.isEmpty());
        int crystals = 0;
        for (Map.Entry<class_2338, class_2680> entry : blocks.entrySet()) {
            class_2338 pos = entry.getKey();
            // Heights may run from 176 to 221 (180 - 4 to 219 + 2), and x and z may stray up to 8
            // from 16 and 0, so x spans 8 to 24 and z spans -8 to 8.
            assertTrue(pos.method_10264() >= 180 - 4 && pos.method_10264() <= 219 + 2, pos.toString());
            assertTrue(Math.abs(pos.method_10263() - 16) <= 8 && Math.abs(pos.method_10260()) <= 8, pos.toString());
            // Crystals are picked out by the state's toString, so this relies on it printing only
            // the block id.
            if (entry.getValue().toString().equals("revivallivesshrine:soul_crystal")) {
                crystals++;
                assertFalse(console.server.method_30002().method_8320(pos.method_10074()).method_26215(), pos.toString());
            }
        }
        assertTrue(crystals > 0);
        assertTrue(console.run("block 17 190 0").contains("minecraft:chest {LootTable=revivallivesshrine:chests/soul_nexus_chest}"));

        // The same chunk again draws the same centre, which is no longer air, so nothing is placed.
        int before = blocks.size();
        assertTrue(console.run("generate 1 0").contains("chunk 1 0: not placed"));
        assertEquals(before, blocks.size());

        console.run("join Ike", "op Ike");
        assertTrue(console.run("as Ike /revivallivesshrine admin locate_island", "tick").contains("Teleported to Sky Island at [16, 192, 0]"));
    }
}
