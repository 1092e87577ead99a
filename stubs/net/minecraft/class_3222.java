// Stand-in for Minecraft's ServerPlayerEntity: game mode, permission level, chat output and onSpawn with its mixin tail injectors.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** Tail injectors that the loader applied to onSpawn (method_34225). */
    public static final List<Consumer<class_3222>> ON_SPAWN_TAIL = new ArrayList<>();
    private final MinecraftServer server;
    private final String name;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world);
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public class_1934 getGameMode() {
        return gameMode;
    }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        return true;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    /**
     * Any operator gets level 4 here, while Minecraft uses the level stored in the player's
     * operator entry.
     */
    public int getPermissionLevel() {
        return server.method_3760().isOperator(name) ? 4 : 0;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Messages go to standard output instead of being sent to the player's client.
        System.out.println("[" + name + (overlay ? " actionbar] " : "] ") + message.getString());
    }

    public void method_64398(class_2561 message) {
        method_7353(message, false);
    }

    /**
     * Runs only the ON_SPAWN_TAIL injectors, in the order they were added.
     */
    public void method_34225() {
        ON_SPAWN_TAIL.forEach(injector -> injector.accept(this));
    }
}
