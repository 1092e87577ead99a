/*
 * Exercises the shrine, pedestal, soul crystal and portal blocks end to end, by feeding console
 * lines to a new server and matching the printed chat, action bar and block dumps. shrine and
 * placeItems build the standard ritual layout, and ClientTest and SavingTest reuse them, so
 * changing a position here moves the ritual for those tests too. The tick counts in the ritual
 * tests follow the shrine's phase lengths, so a change to any phase length shifts every later
 * assertion.
 */
package com.evnerix.revivallivesshrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnerix.revivallivesshrine.data.ShrineActivationManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class BlocksTest {

    /** Shrine at 10 64 10 on obsidian, pedestals N S E W on soul crystals. */
    static String[] shrine() {
        // The shrine sits on obsidian, and each pedestal stands two blocks out on one axis.
        List<String> lines = new ArrayList<>(List.of("setblock 10 64 10 revivallivesshrine:revival_shrine",
                "setblock 10 63 10 minecraft:obsidian"));
        for (String p : new String[]{"10 64 8", "10 64 12", "12 64 10", "8 64 10"}) {
            lines.add("setblock " + p + " revivallivesshrine:ritual_pedestal");
            // Turns the pedestal's y of 64 into 63, so "10 64 8" becomes "10 63 8" and the soul
            // crystal goes right under it; this relies on no x or z being 64.
            lines.add("setblock " + p.replace(" 64 ", " 63 ") + " revivallivesshrine:soul_crystal");
        }
        return lines.toArray(new String[0]);
    }

    /** Puts each item on a pedestal, in N S E W order, from the player's hand. */
    static String[] placeItems(String player, String... items) {
        // Item i goes to pedestal i, so more than four items overruns this array.
        String[] pedestals = {"10 64 8", "10 64 12", "12 64 10", "8 64 10"};
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // An empty string skips the hold, so the player places whatever is already in hand,
            // such as a soul shard picked up earlier.
            if (!items[i].isEmpty()) {
                lines.add("hold " + player + " " + items[i]);
            }
            lines.add("use " + player + " " + pedestals[i]);
        }
        // Empties the hand, so the next use of the shrine is made bare-handed.
        lines.add("hold " + player + " air");
        return lines.toArray(new String[0]);
    }

    @Test
    void pedestalPlacesSwapsReturnsAndDropsItsItem() {
        Console console = Console.fresh();
        String out = console.run("join Pia", "setblock 5 64 5 revivallivesshrine:ritual_pedestal",
                "hold Pia minecraft:nether_star 2", "use Pia 5 64 5", "block 5 64 5", "info Pia");
        assertTrue(out.contains("[Pia actionbar] ✦ Item placed on pedestal"));
        // The player held 2 stars, so one goes onto the pedestal and one stays in the hand, and
        // the block state becomes 1 for a held item.
        assertTrue(out.contains("ritual_pedestal[pedestal_state=1] {HeldItem={id=minecraft:nether_star, count=1}}"));
        assertTrue(out.contains("main hand 1 minecraft:nether_star"));

        // Using the pedestal with a different item exchanges the two: the diamond block goes in,
        // and the star comes back to the hand.
        out = console.run("hold Pia minecraft:diamond_block", "use Pia 5 64 5", "info Pia");
        assertTrue(out.contains("✦ Item swapped on pedestal") && out.contains("main hand 1 minecraft:nether_star"));

        out = console.run("hold Pia air", "use Pia 5 64 5", "info Pia", "block 5 64 5");
        assertTrue(out.contains("✦ Item retrieved from pedestal") && out.contains("main hand 1 minecraft:diamond_block"));
        assertTrue(out.contains("ritual_pedestal[pedestal_state=0] {}"));

        // Breaking the pedestal drops its item at the block's center, 5.5 64.5 5.5, and leaves
        // air.
        out = console.run("hold Pia minecraft:totem_of_undying", "use Pia 5 64 5", "break Pia 5 64 5", "entities", "block 5 64 5");
        assertTrue(out.contains("at 5.5 64.5 5.5 holding 1 minecraft:totem_of_undying"));
        assertTrue(out.contains("minecraft:air"));

        // A swap with a full inventory drops the old item by the pedestal.
        console.run("setblock 5 64 5 revivallivesshrine:ritual_pedestal", "hold Pia minecraft:nether_star", "use Pia 5 64 5",
                "hold Pia minecraft:diamond_block 2");
        // With 1 of the 2 diamond blocks still in hand and these 35 items, the inventory has no
        // free slot, so the star that comes out of the swap has to be dropped.
        for (int i = 0; i < 35; i++) {
            console.server.method_3760().method_14566("Pia").getInventory().add(new class_1799(class_1802.field_8288, 1));
        }
        assertTrue(console.run("use Pia 5 64 5", "entities").contains("at 5.5 64.5 5.5 holding 1 minecraft:nether_star"));
    }

    @Test
    void shrineChecksStructureThenItemsAndTheLiving() {
        Console console = Console.fresh();
        // A bare shrine reports every missing part, including the obsidian under it and each
        // pedestal with its crystal.
        String out = console.run("join Sam", "setblock 10 64 10 revivallivesshrine:revival_shrine", "use Sam 10 64 10");
        assertTrue(out.contains("✦ The ritual structure is incomplete!"));
        assertTrue(out.contains("Missing: Center Base (Obsidian block directly below Shrine)"));
        assertTrue(out.contains("Missing: West Pedestal at (8, 64, 10)"));
        assertTrue(out.contains("Missing: West Pedestal Base (Soul Crystal directly below it)"));

        console.run(shrine());
        // The star sits north here but south later, so the item check looks at which items are
        // present, not at which pedestal holds them.
        out = console.run(placeItems("Sam", "minecraft:nether_star", "minecraft:totem_of_undying"));
        out = console.run("use Sam 10 64 10");
        assertTrue(out.contains("Currently Missing:") && out.contains("✗ Soul Shard (anchored to a dead player)")
                && out.contains("✗ Diamond Block") && !out.contains("✗ Nether Star"));

        // A living player's shard is refused: Sam picks up the shard of Liv, who is then revived by an admin.
        console.run("join Liv", "kill Liv", "kill Liv", "kill Liv", "respawn Liv", "tick", "/revivallivesshrine admin revive Liv");
        assertTrue(console.run("info Sam").contains("main hand 1 revivallivesshrine:soul_shard {SoulPlayerUUID="));
        // The first pedestal is used with the shard already in hand.
        console.run(placeItems("Sam", "", "minecraft:nether_star", "minecraft:totem_of_undying", "minecraft:diamond_block"));
        out = console.run("use Sam 10 64 10");
        assertTrue(out.contains("[Sam] ✦ Liv is still alive! The ritual cannot resurrect the living."));
    }

    @Test
    void ritualRevivesProtectsAndEnds() {
        Console console = Console.fresh();
        // The second player runs out of lives, and the shard picked up on the tick becomes the
        // shard for the ritual.
        console.run("join Amy", "join Dee", "kill Dee", "kill Dee", "kill Dee", "respawn Dee", "tick");
        console.run(shrine());
        console.run(placeItems("Amy", "", "minecraft:nether_star", "minecraft:totem_of_undying", "minecraft:diamond_block"));
        String out = console.run("use Amy 10 64 10", "block 10 64 10", "block 10 64 12");
        assertTrue(out.contains("[Amy] ✦ The Revival Ritual Begins! ✦"));
        // Starting the ritual sets phase 1 at tick 0 and consumes the pedestal items, leaving the
        // pedestals in state 2 and empty.
        assertTrue(out.contains("revival_shrine[activated=true] {RitualPhase=1, RitualTick=0"));
        assertTrue(out.contains("ritual_pedestal[pedestal_state=2] {}"));
        ShrineActivationManager.ActivationEntry activation =
                ShrineActivationManager.getActivation(console.server.method_3760().method_14566("Amy").method_5667());
        assertNotNull(activation);
        assertEquals(new class_2338(10, 64, 10), activation.shrinePos);

        // Phase 1 lasts 60 ticks, and phase 2 lasts 40.
        assertTrue(console.run("tick 60", "block 10 64 10").contains("RitualPhase=2, RitualTick=0"));
        assertTrue(console.run("tick 40", "block 10 64 10").contains("RitualPhase=3, RitualTick=0"));
        // Phase 3 revives on its 20th tick: 19 ticks pass without the revival, and the next one
        // brings it.
        assertFalse(console.run("tick 19").contains("resurrected"));
        out = console.run("tick", "info Dee");
        // The revived player gets the configured 3 lives and stands on top of the shrine at 10.5
        // 65.0 10.5.
        assertTrue(out.contains("[Dee] ✦ You have been resurrected! ✦") && out.contains("[Dee] You have 3 new lives!"));
        assertTrue(out.contains("[Amy] ✦ Dee has been resurrected by the Revival Shrine!"));
        assertTrue(out.contains("Dee: survival at 10.5 65.0 10.5"));

        // 40 ticks after the revival, protection starts; a death during it is undone without
        // costing a life.
        assertTrue(console.run("tick 40").contains("✦ The shrine radiates protective energy for 1 minute..."));
        out = console.run("kill Dee", "as Dee /revivallivesshrine lives");
        assertTrue(out.contains("✦ The shrine's protective energy revives you automatically!"));
        assertTrue(out.contains("[Dee] You have 3 lives remaining."));

        // An item placed during protection is not consumed. 1200 ticks (one minute at 20 ticks a
        // second) later, the shrine reaches phase 6.
        console.run("hold Amy minecraft:diamond_block", "use Amy 10 64 8", "tick 1200");
        assertTrue(console.run("block 10 64 10").contains("RitualPhase=6"));
        // On the next tick the shrine is gone, the north pedestal still holds its diamond block,
        // and the south pedestal is empty again.
        out = console.run("tick", "block 10 64 10", "block 10 64 8", "block 10 64 12");
        assertTrue(out.contains("minecraft:air"));
        assertTrue(out.contains("ritual_pedestal[pedestal_state=1] {HeldItem={id=minecraft:diamond_block, count=1}}"));
        assertTrue(out.contains("ritual_pedestal[pedestal_state=0] {}"));
        // Protection has ended: a death costs a life again.
        assertTrue(console.run("kill Dee").contains("[Dee] You have 2 lives remaining."));
    }

    @Test
    void amethystShardSpreadsSoulCrystalsInWavesUpToTheCap() {
        Console console = Console.fresh();
        console.run("join Ada", "hold Ada minecraft:nether_star", "setblock 0 70 0 minecraft:amethyst_block");
        // Any item other than an amethyst shard does nothing to an amethyst block.
        assertTrue(console.run("use Ada 0 70 0", "info Ada").contains("PASS") );
        for (int x = 0; x < 5; x++) {
            for (int z = 0; z < 5; z++) {
                console.run("setblock " + x + " 70 " + z + " minecraft:amethyst_block", "setblock " + x + " 71 " + z + " minecraft:budding_amethyst");
            }
        }
        // One of the two shards is used up, and the clicked block is still amethyst after 2 ticks.
        String out = console.run("hold Ada minecraft:amethyst_shard 2", "use Ada 0 70 0", "info Ada", "tick 2", "block 0 70 0");
        assertTrue(out.contains("✦ The amethyst resonates with dark energy..."));
        assertTrue(out.contains("main hand 1 minecraft:amethyst_shard"));
        assertTrue(out.contains("minecraft:amethyst_block"));
        // The clicked block turns on the third tick, and its neighbor turns 3 ticks after that,
        // which shows the spread moving in waves.
        out = console.run("tick", "block 0 70 0", "block 1 70 0", "tick 3", "block 1 70 0");
        assertTrue(out.matches("(?s).*soul_crystal\\s+minecraft:amethyst_block\\s+revivallivesshrine:soul_crystal.*"), out);
        console.run("tick 60");
        long crystals = console.server.method_30002().getBlocks().values().stream()
                .filter(state -> state.toString().equals("revivallivesshrine:soul_crystal")).count();
        // The 5 by 5 patch holds 25 amethyst blocks, but the spread stops at 24 crystals.
        assertEquals(24, crystals);
    }

    /**
     * A 10-block frame around an opening 2 wide (x 21 to 22) and 3 tall (y 65 to 67); the four
     * corners are left out.
     */
    static final String[] FRAME = {"21 64 0", "22 64 0", "20 65 0", "20 66 0", "20 67 0", "23 65 0", "23 66 0", "23 67 0", "21 68 0", "22 68 0"};

    static String[] frame(String... blocks) {
        List<String> lines = new ArrayList<>();
        for (String pos : blocks) {
            lines.add("setblock " + pos + " minecraft:amethyst_block");
        }
        return lines.toArray(new String[0]);
    }

    @Test
    void portalLightsTeleportsAndFallsWithItsFrame() {
        Console console = Console.fresh();
        console.run(frame(FRAME));
        String out = console.run("join Rex", "hold Rex minecraft:flint_and_steel", "use Rex 21 64 0 up", "block 21 65 0", "block 22 67 0");
        // Lighting the bottom block's top face fills the opening; split giving 3 parts means the
        // two portal blocks checked both hold portal.
        assertTrue(out.contains("SUCCESS") && out.split("soul_nexus_portal", -1).length == 3);
        // A portal block cannot be broken directly; only a frame block removes the portal.
        out = console.run("break Rex 21 66 0", "block 21 66 0");
        assertTrue(out.contains("[Rex actionbar] Break the Amethyst frame to destroy the portal.") && out.contains("Not broken"));

        // Entering the portal tries a teleport within 2 ticks; with no soul crystal anywhere, no
        // island is found.
        out = console.run("tp Rex 21.5 65 0.5", "tick 2");
        assertTrue(out.contains("✨ The portal whisks you away...") && out.contains("No sky island was found nearby."));

        // A soul crystal at 37 200 0 counts as an island, and the player lands two blocks above it
        // at 37.5 202.0 0.5.
        out = console.run("setblock 37 200 0 revivallivesshrine:soul_crystal", "tp Rex 0 64 0", "tick 10",
                "tp Rex 21.5 65 0.5", "tick 2", "info Rex");
        assertTrue(out.contains("✨ Arrived at a Sky Island!") && out.contains("Rex: survival at 37.5 202.0 0.5"));
        // The cooldown stops a second trip at once.
        assertFalse(console.run("tp Rex 21.5 65 0.5", "tick 2").contains("whisks"));

        // Removing one frame block turns both checked portal blocks into air.
        out = console.run("break Rex 20 66 0", "block 21 65 0", "block 22 67 0");
        assertEquals(2, out.split("minecraft:air", -1).length - 1);
    }

    @Test
    void portalNeedsATwoByThreeOpening() {
        Console console = Console.fresh();
        // Three wide: the east side moved one block out.
        console.run(frame("21 64 0", "22 64 0", "23 64 0", "20 65 0", "20 66 0", "20 67 0", "24 65 0", "24 66 0", "24 67 0",
                "21 68 0", "22 68 0", "23 68 0"));
        console.run("join Ivy", "hold Ivy minecraft:flint_and_steel");
        // An opening 3 wide does not light.
        assertTrue(console.run("use Ivy 21 64 0 up", "block 21 65 0").contains("PASS"));
        // Four tall: the top moved one block up.
        console.run(frame("31 64 0", "32 64 0", "30 65 0", "30 66 0", "30 67 0", "30 68 0", "33 65 0", "33 66 0", "33 67 0",
                "33 68 0", "31 69 0", "32 69 0"));
        // An opening 4 tall does not light either, so the opening must be exactly 2 by 3.
        assertTrue(console.run("use Ivy 31 64 0 up", "block 31 65 0").contains("minecraft:air"));
    }

    @Test
    void locateIslandTeleportsOpsAndRefusesTheConsole() {
        Console console = Console.fresh();
        assertTrue(console.run("/revivallivesshrine admin locate_island").contains("Command must be run by a player."));
        console.run("join Ned", "op Ned");
        assertTrue(console.run("as Ned /revivallivesshrine admin locate_island", "tick")
                .contains("No Sky Islands found within a 2500 block radius."));
        // The teleport lands two blocks above the crystal, at 16 212 0, just as the portal does.
        String out = console.run("setblock 16 210 0 revivallivesshrine:soul_crystal", "as Ned /revivallivesshrine admin locate_island",
                "tick", "info Ned");
        assertTrue(out.contains("✨ Teleported to Sky Island at [16, 212, 0]") && out.contains("Ned: survival at 16.5 212.0 0.5"));
    }
}
