// Stand-in for Minecraft's PersistentStateManager: data/<id>.json read through the type's codec, dirty states written on save.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path directory;
    private final Map<class_10741<?>, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) loaded.computeIfAbsent(type, t -> load(type));
    }

    private <T extends class_18> T load(class_10741<T> type) {
        // Minecraft stores these as compressed NBT .dat files, not JSON.
        Path file = directory.resolve(type.id() + ".json");
        if (!Files.exists(file)) {
            return type.constructor().get();
        }
        try {
            return type.codec().decode(GSON.fromJson(Files.readString(file), Object.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void save() throws IOException {
        for (Map.Entry<class_10741<?>, class_18> entry : loaded.entrySet()) {
            if (entry.getValue().isDirty()) {
                Files.createDirectories(directory);
                Object encoded = ((class_10741) entry.getKey()).codec().encode(entry.getValue());
                Files.writeString(directory.resolve(entry.getKey().id() + ".json"), GSON.toJson(encoded));
                entry.getValue().setDirty(false);
            }
        }
    }
}
