/*
 * Checks what the client shows: the HUD text built from synced lives, what the pedestal and shrine
 * renderers output, and the particle count. It runs the same console lines and tick counts as
 * BlocksTest, so each render check falls inside the ritual phase reached by that point.
 */
package com.evnerix.revivallivesshrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientTest {

    @Test
    void hudShowsTheSyncedLives() {
        Console console = Console.fresh();
        assertTrue(console.run("join Hugo", "hud").contains("[Lives: 3 / 3]"));
        // A death sends a new sync, and after 20 ticks the HUD shows 2 of 3.
        assertTrue(console.run("kill Hugo", "tick 20", "hud").contains("[Lives: 2 / 3]"));
    }

    @Test
    void pedestalRendersItsItemAndBlocksMakeParticles() {
        Console console = Console.fresh();
        console.run("join Pip", "setblock 3 64 3 revivallivesshrine:ritual_pedestal");
        assertEquals("[]", console.run("render 3 64 3").strip());
        assertTrue(console.run("hold Pip minecraft:nether_star", "use Pip 3 64 3", "render 3 64 3")
                .contains("[item 1 minecraft:nether_star]"));
        // The count is compared before and after, so particles from other sources do not break the
        // test.
        int before = Integer.parseInt(console.run("particles").strip());
        console.run("setblock 5 64 5 revivallivesshrine:soul_crystal", "setblock 6 64 6 revivallivesshrine:soul_nexus_portal", "tick 20");
        assertTrue(Integer.parseInt(console.run("particles").strip()) > before);
    }

    @Test
    void shrineRendersEachRitualPhase() {
        Console console = Console.fresh();
        console.run("join Amy", "join Dee", "kill Dee", "kill Dee", "kill Dee", "respawn Dee", "tick");
        console.run(BlocksTest.shrine());
        assertEquals("[]", console.run("render 10 64 10").strip());
        console.run(BlocksTest.placeItems("Amy", "", "minecraft:nether_star", "minecraft:totem_of_undying", "minecraft:diamond_block"));
        // The phase texts follow the 60, 40 and 20 tick phases, and the renderer draws nothing
        // once the ritual has moved past the revival.
        assertTrue(console.run("use Amy 10 64 10", "render 10 64 10").contains("text \"✦ Gathering Souls...\" color #FF"));
        assertTrue(console.run("tick 60", "render 10 64 10").contains("text \"✦ Converging...\" color #FF"));
        assertTrue(console.run("tick 40", "render 10 64 10").contains("text \"✦ REVIVAL! ✦\" color #"));
        assertTrue(console.run("tick 20", "render 10 64 10").contains("text \"✦ Dee Rises!\" color #FF55FF55"));
        console.run("tick 40");
        assertEquals("[]", console.run("render 10 64 10").strip());
    }
}
