// Stand-in for Minecraft's PlayerManager: online players, joins, leaves and operators.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Set<String> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_5477().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public boolean isOperator(String name) {
        return operators.contains(name.toLowerCase());
    }

    public void addOperator(String name) {
        operators.add(name.toLowerCase());
    }

    public class_3222 connect(String name) {
        class_3222 player = new class_3222(server, server.method_30002(), name);
        players.add(player);
        class_310.method_1551().join(server.method_30002(), player);
        respawn(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), PacketSender.NONE, server);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
        players.remove(player);
    }

    /** Puts the player at the world spawn and runs onSpawn. */
    public void respawn(class_3222 player) {
        // Revives the same player object, whereas Minecraft's respawn replaces it with a new one.
        // The position is fixed at 0.5, 64, 0.5 rather than taken from the world's spawn.
        player.dead = false;
        player.method_48105(server.method_30002(), 0.5, 64, 0.5, Set.of(), 0, 0, true);
        player.method_34225();
    }
}
