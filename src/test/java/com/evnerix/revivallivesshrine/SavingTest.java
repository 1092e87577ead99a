/*
 * Checks that state survives a restart: the lives file, a pedestal's stored item, and a ritual's
 * phase and protection. Each test builds state, saves or stops the server, then calls
 * Console.restart so the next server loads the same world folder.
 */
package com.evnerix.revivallivesshrine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class SavingTest {

    @Test
    void livesSurviveARestartAndABadKeyIsDropped() throws Exception {
        Console console = Console.fresh();
        // One death takes a player from 3 to 2. Three deaths, an admin revive back to 3 and one
        // more death also leave 2.
        console.run("join Ola", "join Ops", "op Ops", "kill Ola", "join Uma", "kill Uma", "kill Uma", "kill Uma",
                "as Ops /revivallivesshrine admin revive Uma", "kill Uma", "save");

        console = Console.restart();
        String out = console.run("join Ola", "join Uma", "as Ola /revivallivesshrine lives", "as Uma /revivallivesshrine lives");
        assertTrue(out.contains("[Ola] You have 2 lives remaining.") && out.contains("[Uma] You have 2 lives remaining."), out);

        Path data = FabricLoader.getInstance().getGameDir().resolve("world/data/revivallivesshrine_lives.json");
        UUID zed = console.server.method_3760().method_14566("Ola").method_5667();
        // Replaces the saved lives file with one entry whose key is not a UUID and one valid entry
        // worth 1 life.
        Files.writeString(data, "{\"player_lives\": {\"not-a-uuid\": 1, \"" + zed + "\": 1}}");
        // The bad key is dropped, and the valid entry still loads.
        assertTrue(Console.restart().run("join Ola", "as Ola /revivallivesshrine lives").contains("[Ola] You have 1 lives remaining."));
    }

    @Test
    void pedestalKeepsABoundShardAcrossARestart() throws Exception {
        Console console = Console.fresh();
        // The second player uses the pedestal while holding the shard picked up on the tick.
        console.run("join Bea", "join Cy", "kill Cy", "kill Cy", "kill Cy", "respawn Cy", "tick",
                "setblock 3 64 3 revivallivesshrine:ritual_pedestal", "use Bea 3 64 3", "save");

        console = Console.restart();
        String out = console.run("block 3 64 3");
        // The pedestal's saved data keeps the shard together with its binding data.
        assertTrue(out.contains("ritual_pedestal[pedestal_state=1] {HeldItem={id=revivallivesshrine:soul_shard, count=1, "
                + "components={minecraft:custom_data={SoulPlayerUUID="), out);
        out = console.run("join Bea", "use Bea 3 64 3", "info Bea");
        assertTrue(out.contains("main hand 1 revivallivesshrine:soul_shard {SoulPlayerUUID=") && out.contains("SoulPlayerName=Cy}"), out);
    }

    @Test
    void ritualResumesWhereItStoppedAndAnIdleShrineLoadsIdle() throws Exception {
        Console console = Console.fresh();
        console.run("join Gus", "join Hal", "kill Hal", "kill Hal", "kill Hal", "respawn Hal", "tick");
        console.run(BlocksTest.shrine());
        console.run(BlocksTest.placeItems("Gus", "", "minecraft:nether_star", "minecraft:totem_of_undying", "minecraft:diamond_block"));
        // 75 ticks is 60 in phase 1 plus 15 in phase 2. A second, never-used shrine is placed to
        // check that an idle one reloads idle.
        console.run("use Gus 10 64 10", "tick 75", "setblock 20 64 20 revivallivesshrine:revival_shrine", "save");

        console = Console.restart();
        String out = console.run("block 10 64 10", "block 20 64 20");
        assertTrue(out.contains("revival_shrine[activated=true] {RitualPhase=2, RitualTick=15, TargetPlayerUUID="), out);
        assertTrue(out.contains("TargetPlayerName=Hal, PedestalPositions=[[10, 64, 8], [10, 64, 12], [12, 64, 10], [8, 64, 10]]}"));
        assertTrue(out.contains("revival_shrine[activated=false] {RitualPhase=0, RitualTick=0, TargetPlayerUUID=, TargetPlayerName=}"));
        // Once the target player is back, 25 ticks finish phase 2 and 19 more pass in phase 3; the
        // next tick brings the revival.
        console.run("join Hal", "tick 44");
        assertTrue(console.run("tick").contains("[Hal] ✦ You have been resurrected! ✦"));

        // Protection holds across a restart, and ends when the shrine is broken.
        console.run("tick 40");
        console.server.stop();
        console = Console.restart();
        assertTrue(console.run("join Hal", "kill Hal").contains("✦ The shrine's protective energy revives you automatically!"));
        // Breaking the shrine ends protection, so the next death costs a life again.
        assertTrue(console.run("join Gus", "break Gus 10 64 10", "kill Hal").contains("[Hal] You have 2 lives remaining."));
    }
}
