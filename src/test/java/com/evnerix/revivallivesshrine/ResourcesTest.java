/*
 * Checks the packaged resources and item presentation. The first test walks every JSON file next
 * to fabric.mod.json, parses each one, and requires each quoted mod id in them to resolve either
 * to a file (ids with a slash) or to an entry in one of four registries (plain ids). The other
 * tests read the creative tabs and the shard tooltip through console lines.
 */
package com.evnerix.revivallivesshrine;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ResourcesTest {

    @Test
    void everyJsonParsesAndEveryModIdResolves() throws Exception {
        // A server is started first so the registries are filled before the lookups below.
        Console.fresh();
        Path root = Path.of(getClass().getClassLoader().getResource("fabric.mod.json").toURI()).getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".json")).toList();
        }
        // More than 30 files must be found, which guards against walking the wrong folder.
        assertTrue(files.size() > 30);
        Pattern id = Pattern.compile("\"revivallivesshrine:([a-z_/]+)\"");
        for (Path file : files) {
            String text = Files.readString(file);
            JsonParser.parseString(text);
            Matcher m = id.matcher(text);
            while (m.find()) {
                String path = m.group(1);
                boolean resolves;
                // An id with a slash, such as block/soul_crystal, must match a model, a texture or
                // a loot table file.
                if (path.contains("/")) {
                    resolves = Files.exists(root.resolve("assets/revivallivesshrine/models/" + path + ".json"))
                            || Files.exists(root.resolve("assets/revivallivesshrine/textures/" + path + ".png"))
                            || Files.exists(root.resolve("data/revivallivesshrine/loot_table/" + path + ".json"));
                } else {
                    class_2960 key = class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, path);
                    resolves = class_7923.field_41175.get(key) != null || class_7923.field_41178.get(key) != null
                            || class_7923.field_41172.get(key) != null || class_7923.field_41144.get(key) != null;
                }
                assertTrue(resolves, root.relativize(file) + " names revivallivesshrine:" + path);
            }
        }
        // Each of the three sounds must exist as a non-empty file.
        for (String sound : new String[]{"activation", "revive", "life_lost"}) {
            assertTrue(Files.size(root.resolve("assets/revivallivesshrine/sounds/" + sound + ".ogg")) > 0);
        }
    }

    @Test
    void creativeTabsListTheModsItems() {
        Console console = Console.fresh();
        assertTrue(console.run("creative building_blocks").contains(
                "[revivallivesshrine:revival_shrine, revivallivesshrine:ritual_pedestal, revivallivesshrine:soul_crystal]"));
        assertTrue(console.run("creative tools").contains("[revivallivesshrine:soul_shard]"));
    }

    @Test
    void shardTooltipNamesTheBoundSoul() {
        Console console = Console.fresh();
        // The dead player's shard is picked up by the other player on the tick, so the tooltip
        // names its owner.
        String out = console.run("join Tia", "join Vic", "kill Vic", "kill Vic", "kill Vic", "respawn Vic", "tick", "tooltip Tia");
        assertTrue(out.contains("  Soul of Vic\n  A crystallized fragment of a lost soul\n  \n  ✦ Indestructible"), out);
        out = console.run("hold Tia revivallivesshrine:soul_shard", "tooltip Tia");
        // A shard held without binding data shows the empty text and no owner.
        assertTrue(out.contains("  An empty soul vessel\n  \n  ✦ Indestructible"));
        assertFalse(out.contains("Soul of"));
    }
}
