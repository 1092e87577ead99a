/*
 * Keeps the mod's settings in one static instance that load replaces from the JSON file in the
 * config folder, and getDefaultLives reads from that instance. load must therefore run before the
 * value is used, or the built-in default of 3 applies.
 */
package com.evnerix.revivallivesshrine.config;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, read from config/revivallivesshrine.json. A missing file is written with the
 * defaults.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "revivallivesshrine.json";

    private static ModConfig values = new ModConfig();

    // Lives each player starts with, and gets back when revived
    private int defaultLives = 3;

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            if (Files.exists(file)) {
                // Gson builds the object through the no-argument constructor, so a key missing
                // from the file keeps its field default.
                values = GSON.fromJson(Files.readString(file), ModConfig.class);
            } else {
                values = new ModConfig();
                Files.writeString(file, GSON.toJson(values));
            }
        } catch (IOException e) {
            // On a read or write failure, values keeps whatever it held before, which is the
            // default instance unless an earlier load succeeded.
            RevivalLivesShrineMod.LOGGER.error("[RevivalLivesShrine] Could not read {}, using the defaults", file, e);
        }
    }

    public static int getDefaultLives() {
        return values.defaultLives;
    }
}
