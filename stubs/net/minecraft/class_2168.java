// Stand-in for Minecraft's ServerCommandSource: the console (level 4, no player) or a player at his level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    @Nullable
    private final class_3222 player;

    public class_2168(MinecraftServer server, @Nullable class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return player != null ? player.method_51469() : server.method_30002();
    }

    public String method_9214() {
        return player != null ? player.method_5477().getString() : "Server";
    }

    @Override
    public boolean method_9259(int level) {
        return (player != null ? player.getPermissionLevel() : 4) >= level;
    }

    public boolean method_43737() {
        return player != null;
    }

    @Nullable
    public class_3222 method_44023() {
        return player;
    }

    public void method_45068(class_2561 message) {
        if (player != null) {
            player.method_64398(message);
        } else {
            System.out.println(message.getString());
        }
    }

    public void method_9213(class_2561 message) {
        // Sends the message unstyled, unlike Minecraft, which colours error text red.
        method_45068(message);
    }
}
