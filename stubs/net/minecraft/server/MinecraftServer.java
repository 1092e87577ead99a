// Stand-in for Minecraft's MinecraftServer: one overworld, players, commands, the task queue, the tick and the world save.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3031;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class MinecraftServer {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324(this);
    private final class_3218 overworld;
    private final class_26 persistentStateManager;
    private final class_2170 commandManager;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path runDir) throws IOException {
        worldDir = runDir.resolve("world");
        persistentStateManager = new class_26(worldDir.resolve("data"));
        overworld = new class_3218(this, persistentStateManager, 0L);
        commandManager = new class_2170();
        loadBlocks();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    /** Queues a task for the server thread; it runs in the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * One tick. Background work started by the last tick or command is let finish first, so its queued
     * tasks run in this tick rather than in some later one. CompletableFuture's async work runs in the
     * common pool only when its parallelism is 2 or more, which .mvn/jvm.config and the test argLine set.
     */
    public void tick() {
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        overworld.tick(() -> {
            for (Runnable task; (task = tasks.poll()) != null; ) {
                task.run();
            }
        });
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        class_310.method_1551().tick();
    }

    /**
     * Runs, at the chunk's corner, each placed feature that a biome modification added for the overworld:
     * placed_feature json, its configured_feature json, and the Feature registered under that one's type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void generateChunk(int chunkX, int chunkZ) throws IOException {
        for (BiomeModifications.AddedFeature added : BiomeModifications.ADDED) {
            if (!added.selector().test(dimension -> dimension.equals("minecraft:overworld"))) {
                continue;
            }
            class_2960 placed = added.placedFeatureKey().method_29177();
            JsonObject placedJson = readData(placed, "placed_feature");
            // The game would apply this placed feature's placement modifiers (counts, spreading,
            // height or heightmap choice) to pick the origins. Here only its "feature" reference
            // is read, so the configured feature runs once per chunk, at the fixed corner point
            // below.
            JsonObject configured = readData(class_2960.parse(placedJson.get("feature").getAsString()), "configured_feature");
            class_3031 feature = class_7923.field_41144.get(class_2960.parse(configured.get("type").getAsString()));
            Object config = feature.getCodec().decode(GSON.fromJson(configured.get("config"), Object.class));
            class_5819 random = new class_5819(chunkX * 341873128712L + chunkZ * 132897987541L);
            boolean placedAny = feature.method_13151(new class_5821(overworld, random, new class_2338(chunkX * 16, 64, chunkZ * 16), config));
            System.out.println("Feature " + placed + " in chunk " + chunkX + " " + chunkZ + ": " + (placedAny ? "placed" : "not placed"));
        }
    }

    private static JsonObject readData(class_2960 id, String kind) throws IOException {
        String path = "data/" + id.namespace() + "/worldgen/" + kind + "/" + id.path() + ".json";
        try (InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("Missing " + path);
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Writes dirty saved data and every non-air block, with its block entity's data, to blocks.json. */
    public void save() throws IOException {
        persistentStateManager.save();
        List<Map<String, Object>> blocks = new ArrayList<>();
        overworld.getBlocks().forEach((pos, state) -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("pos", class_2338.field_25064.encode(pos));
            entry.put("block", class_7923.field_41175.getId(state.method_26204()).toString());
            Map<String, String> properties = new LinkedHashMap<>();
            state.getEntries().forEach((property, value) -> properties.put(property.getName(), value.toString()));
            entry.put("properties", properties);
            class_2586 blockEntity = overworld.method_8321(pos);
            if (blockEntity != null) {
                entry.put("data", blockEntity.method_38244(class_7225.class_7874.EMPTY).asMap());
            }
            blocks.add(entry);
        });
        Files.createDirectories(worldDir);
        Files.writeString(worldDir.resolve("blocks.json"), GSON.toJson(blocks));
    }

    /** Saves, then unloads the world: each block entity is marked removed, as a chunk unload does. */
    public void stop() throws IOException {
        save();
        overworld.getBlocks().keySet().forEach(pos -> {
            class_2586 blockEntity = overworld.method_8321(pos);
            if (blockEntity != null) {
                blockEntity.method_11012();
            }
        });
    }

    private void loadBlocks() throws IOException {
        Path file = worldDir.resolve("blocks.json");
        if (!Files.exists(file)) {
            return;
        }
        List<Map<String, Object>> blocks = GSON.fromJson(Files.readString(file), new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> entry : blocks) {
            class_2338 blockPos = class_2338.field_25064.decode(entry.get("pos"));
            overworld.method_8652(blockPos, parseState((String) entry.get("block"), (Map<?, ?>) entry.get("properties")), 2);
            class_2586 blockEntity = overworld.method_8321(blockPos);
            if (blockEntity != null && entry.get("data") instanceof Map<?, ?> data) {
                @SuppressWarnings("unchecked")
                Map<String, Object> values = (Map<String, Object>) data;
                blockEntity.read(new class_2487(values));
            }
        }
    }

    /** A block id with property values, e.g. revivallivesshrine:ritual_pedestal and {pedestal_state=1}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_2680 parseState(String id, Map<?, ?> properties) {
        class_2248 block = class_7923.field_41175.get(class_2960.parse(id));
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + id);
        }
        class_2680 state = block.method_9564();
        for (class_2769<?> property : block.method_9595().getProperties()) {
            Object text = properties.get(property.getName());
            if (text != null) {
                state = state.method_11657((class_2769) property, (Comparable) property.parse(text.toString()));
            }
        }
        return state;
    }
}
