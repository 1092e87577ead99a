/*
 * Runs test servers and feeds them console lines, returning everything those lines printed. fresh
 * clears the saved world and calls restart, which starts a new server on the game folder. restart
 * alone reuses whatever the previous server saved, and that is how SavingTest checks persistence.
 */
package com.evnerix.revivallivesshrine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Drives the stand-in server the way its console does, and returns what the lines printed.
 */
public final class Console {
    public final MinecraftServer server;

    private Console(MinecraftServer server) {
        this.server = server;
    }

    /** Starts through the loader on a world folder emptied first. */
    public static Console fresh() {
        // The files are removed before the server starts, so no state carries over between tests.
        delete(FabricLoader.getInstance().getGameDir().resolve("world"));
        return restart();
    }

    /** Starts a server on whatever world the last one saved. */
    public static Console restart() {
        // The loader is launched again for each server.
        FabricLoader.getInstance().launch();
        try {
            return new Console(new MinecraftServer(FabricLoader.getInstance().getGameDir()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String run(String... lines) {
        PrintStream original = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Output goes to a buffer only while these lines run; the finally block restores the real
        // stream even if a line throws.
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Main.handle(server, line);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            System.setOut(original);
        }
        String out = captured.toString(StandardCharsets.UTF_8);
        // The captured text is also echoed to the real output, so test logs still show it.
        original.print(out);
        return out;
    }

    public static void delete(Path dir) {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts each path before its parent, so files and subfolders are deleted
            // before the folder that holds them.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
