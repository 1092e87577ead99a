/*
 * Covers the lives system through console lines: the lives given on join, counting down on each
 * death, spectator mode at 0, the periodic reminder, the commands and admin revive. Each test
 * starts from an empty world, so every player begins with the configured 3 lives. The expected
 * texts are matched by substring, so they must track the mod's messages exactly.
 */
package com.evnerix.revivallivesshrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LivesTest {

    @Test
    void joinGivesConfiguredLivesAndCreditOncePerSession() {
        Console console = Console.fresh();
        String out = console.run("join Ann", "as Ann /revivallivesshrine lives");
        assertTrue(out.contains("[Ann actionbar] Revival Lives Shrine by Sample Author"));
        assertTrue(out.contains("[Ann] You have 3 lives remaining."));
        // Leaving drops the per-connection state, so the next session shows the credit again.
        assertTrue(console.run("leave Ann", "join Ann").contains("[Ann actionbar] Revival Lives Shrine"));
    }

    @Test
    void deathsCountDownToSpectatorWithABoundShard() {
        Console console = Console.fresh();
        // Three deaths take 3 lives to 0; the last one drops an invulnerable shard bound to the
        // player at the spot where the player died.
        String out = console.run("join Dan", "kill Dan", "kill Dan", "kill Dan", "entities");
        assertTrue(out.contains("[Dan] You have 2 lives remaining."));
        assertTrue(out.contains("[Dan] Your soul crystallizes into a shard..."));
        assertTrue(out.contains("[Dan] Out of lives! Your friends must perform a Revival Ritual to bring you back."));
        assertTrue(out.contains("SoulShardEntity at 0.5 64.5 0.5 holding 1 revivallivesshrine:soul_shard"));
        assertTrue(out.contains("SoulPlayerName=Dan") && out.contains("invulnerable"));

        // A death at 0 lives changes nothing: no message and no second shard.
        out = console.run("kill Dan", "entities");
        assertFalse(out.contains("[Dan]"));
        // split with limit -1 gives one more part than there are matches, so this counts exactly
        // one shard entity.
        assertEquals(1, out.split("SoulShardEntity", -1).length - 1);

        // The respawn runs DeathMixin, which puts the out-of-lives player into spectator.
        assertTrue(console.run("respawn Dan", "info Dan").contains("Dan: spectator"));
        // Rejoining with 0 lives puts him back into spectator as well.
        assertTrue(console.run("leave Dan", "join Dan", "info Dan").contains("Dan: spectator"));
    }

    @Test
    void tickKeepsOutOfLivesPlayersSpectatingWithAReminder() {
        Console console = Console.fresh();
        console.run("join Tom", "kill Tom", "kill Tom", "kill Tom");
        // The first tick after running out shows the reminder.
        String out = console.run("tick", "info Tom");
        assertTrue(out.contains("[Tom actionbar] Spectator until revived"));
        assertTrue(out.contains("Tom: spectator"));
        // No reminder appears in the next 598 ticks, and the one after them shows it again.
        assertFalse(console.run("tick 598").contains("Spectator until revived"));
        assertTrue(console.run("tick").contains("[Tom actionbar] Spectator until revived"));
    }

    @Test
    void commandsForPlayersAndConsole() {
        Console console = Console.fresh();
        // lives needs a player source, while credits and help also work from the console.
        assertTrue(console.run("/revivallivesshrine lives").contains("This command can only be used by a player."));
        assertTrue(console.run("/revivallivesshrine credits").contains("Version 1.0.0"));
        assertTrue(console.run("/revivallivesshrine help").contains("Available help topics:"));
        // Each pair is a help topic and a heading its page must contain; the topic is used as the
        // failure message.
        String[][] topics = {{"lives", "Lives System"}, {"shrine", "Building the Shrine"}, {"ritual", "The Revival Ritual"},
                {"soulshard", "Soul Shards"}, {"admin", "Admin Commands"}, {"pedestal", "Ritual Pedestals"},
                {"recipes", "Crafting Recipes"}, {"islands", "Soul Nexus Sky Islands"}, {"portal", "Amethyst Portal"}};
        for (String[] topic : topics) {
            assertTrue(console.run("/revivallivesshrine help " + topic[0]).contains(topic[1]), topic[0]);
        }
        assertTrue(console.run("/revivallivesshrine nothing").contains("Incorrect argument for command"));
        assertTrue(console.run("/revivallivesshrine").contains("Unknown or incomplete command"));
        assertTrue(console.run("/nothing").contains("Unknown or incomplete command"));
    }

    @Test
    void adminReviveNeedsLevelTwoAndAnOutOfLivesOnlinePlayer() {
        Console console = Console.fresh();
        console.run("join Liv", "join Mod", "join Kai", "kill Kai", "kill Kai", "kill Kai");
        // Without operator level the admin branch cannot be used, so the command fails to parse.
        assertTrue(console.run("as Mod /revivallivesshrine admin revive Kai").contains("[Mod] Incorrect argument for command"));

        console.run("op Mod");
        // Tab completion offers only players who are out of lives: the one with 3 lives is not
        // listed.
        assertTrue(console.run("tab Mod /revivallivesshrine admin revive ").contains("[Kai]"));
        assertTrue(console.run("as Mod /revivallivesshrine admin revive Nobody").contains("Player \"Nobody\" is not online."));
        // A player who still has full lives is refused rather than reset.
        assertTrue(console.run("as Mod /revivallivesshrine admin revive Liv").contains("Liv already has 3 lives."));
        assertTrue(console.run("as Liv /revivallivesshrine lives").contains("You have 3 lives remaining."));

        String out = console.run("respawn Kai", "as Mod /revivallivesshrine admin revive Kai", "info Kai", "as Kai /revivallivesshrine lives");
        assertTrue(out.contains("[Mod] ✨ Admin revived Kai with 3 lives!"));
        assertTrue(out.contains("[Kai] ✨ You have been revived by an admin! (3 lives)"));
        assertTrue(out.contains("Kai: survival"));
        assertTrue(out.contains("[Kai] You have 3 lives remaining."));
        // After the revive no one is out of lives, so the list is empty.
        assertTrue(console.run("tab Mod /revivallivesshrine admin revive ").contains("[]"));
    }
}
