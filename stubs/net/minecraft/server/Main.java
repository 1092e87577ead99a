// Stand-in for the dedicated server's console: starts the loader and the server, then reads verbs and /commands from standard input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_10712;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Main {
    public static void main(String[] args) throws IOException {
        FabricLoader.getInstance().launch();
        MinecraftServer server = new MinecraftServer(FabricLoader.getInstance().getGameDir());
        System.out.println("Done! Type a /command or a verb; stop to quit.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && handle(server, line)) {
        }
        server.stop();
    }

    /** Runs one console line; false on stop. */
    public static boolean handle(MinecraftServer server, String line) throws IOException {
        if (line.isBlank()) {
            return true;
        }
        // Only slash lines go to the command manager here; a real server console also runs
        // commands typed without a slash.
        if (line.startsWith("/")) {
            server.getCommandManager().execute(new class_2168(server, null), line);
            return true;
        }
        // Other lines are console verbs, such as join, hold, use or render, that a real server
        // console does not have.
        String[] w = line.split(" ");
        try {
            switch (w[0]) {
                // Stop here just ends the read loop before server.stop(); on a real server it is a
                // command.
                case "stop" -> {
                    return false;
                }
                // A real server saves with the save-all command, not this verb.
                case "save" -> {
                    server.save();
                    System.out.println("Saved the world");
                }
                case "join" -> server.method_3760().connect(w[1]);
                case "leave" -> server.method_3760().disconnect(player(server, w[1]));
                case "op" -> server.method_3760().addOperator(w[1]);
                case "as" -> server.getCommandManager().execute(new class_2168(server, player(server, w[1])), rest(line, 2));
                case "tab" -> System.out.println(server.getCommandManager().suggest(new class_2168(server, player(server, w[1])), rest(line, 2)));
                case "hold" -> {
                    class_1792 item = class_7923.field_41178.get(class_2960.parse(w[2]));
                    if (item == null) {
                        throw new IllegalArgumentException("Unknown item " + w[2]);
                    }
                    player(server, w[1]).setStackInHand(class_1268.field_5808, new class_1799(item, w.length > 3 ? Integer.parseInt(w[3]) : 1));
                }
                case "use" -> System.out.println(server.method_30002().interactBlock(player(server, w[1]), class_1268.field_5808,
                        new class_3965(pos(w, 2), class_2350.byName(w.length > 5 ? w[5] : "up"))));
                case "break" -> System.out.println(server.method_30002().tryBreakBlock(player(server, w[1]), pos(w, 2)) ? "Broken" : "Not broken");
                case "setblock" -> {
                    String[] spec = w[4].split("[\\[\\]]");
                    Map<String, String> properties = new HashMap<>();
                    if (spec.length > 1) {
                        for (String pair : spec[1].split(",")) {
                            properties.put(pair.split("=")[0], pair.split("=")[1]);
                        }
                    }
                    server.method_30002().method_8501(pos(w, 1), MinecraftServer.parseState(spec[0], properties));
                }
                case "kill" -> player(server, w[1]).method_6078(new class_1282("generic"));
                case "respawn" -> server.method_3760().respawn(player(server, w[1]));
                case "tp" -> player(server, w[1]).method_5859(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        server.tick();
                    }
                }
                case "generate" -> server.generateChunk(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                case "block" -> {
                    class_2586 blockEntity = server.method_30002().method_8321(pos(w, 1));
                    System.out.println(server.method_30002().method_8320(pos(w, 1))
                            + (blockEntity == null ? "" : " " + blockEntity.method_38244(class_7225.class_7874.EMPTY)));
                }
                case "info" -> {
                    class_3222 p = player(server, w[1]);
                    System.out.printf("%s: %s at %.1f %.1f %.1f, main hand %s, off hand %s, inventory %s%n", w[1], p.getGameMode(),
                            p.method_23317(), p.method_23318(), p.method_23321(), p.method_6047(), p.method_6079(), p.getInventory());
                }
                case "entities" -> {
                    for (class_1297 entity : server.method_30002().getEntities()) {
                        System.out.printf("%s at %.1f %.1f %.1f%s%n", entity.getClass().getSimpleName(), entity.method_23317(),
                                entity.method_23318(), entity.method_23321(), entity instanceof class_1542 item
                                        ? " holding " + item.getStack() + (item.isInvulnerable() ? ", invulnerable" : "") : "");
                    }
                }
                case "render" -> System.out.println(class_310.method_1551().renderBlockEntity(pos(w, 1)));
                case "hud" -> System.out.println(class_310.method_1551().renderHud());
                case "particles" -> System.out.println(class_310.method_1551().world == null ? 0 : class_310.method_1551().world.particles);
                case "creative" -> {
                    FabricItemGroupEntries entries = new FabricItemGroupEntries();
                    ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.parse(w[1])))
                            .invoker().modifyEntries(entries);
                    System.out.println(entries.getItems());
                }
                case "tooltip" -> {
                    class_1799 stack = player(server, w[1]).method_6047();
                    List<class_2561> lines = new ArrayList<>();
                    stack.method_7909().method_67187(stack, class_1792.class_9635.DEFAULT, class_10712.DEFAULT, lines::add, class_1836.BASIC);
                    System.out.println(stack.method_7909());
                    lines.forEach(text -> System.out.println("  " + text.getString()));
                }
                default -> System.out.println("Unknown verb " + w[0]);
            }
        } catch (RuntimeException | CommandSyntaxException e) {
            System.out.println("Error: " + e);
        }
        return true;
    }

    private static class_3222 player(MinecraftServer server, String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " online");
        }
        return player;
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static String rest(String line, int words) {
        return line.split(" ", words + 1)[words];
    }
}
