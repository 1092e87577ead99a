// Stand-in for Minecraft's ReadView: a block entity's load view over NBT.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public class class_11368 {
    private final class_2487 nbt;

    public class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    public int method_71424(String key, int fallback) {
        return nbt.get(key) instanceof Number n ? n.intValue() : fallback;
    }

    public String method_71428(String key, String fallback) {
        return nbt.method_10558(key).orElse(fallback);
    }

    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        Object value = nbt.get(key);
        if (value == null) {
            return Optional.empty();
        }
        try {
            return Optional.of(codec.decode(value));
        } catch (RuntimeException e) {
            // A rejected value gives empty silently; Minecraft's view also reports the error.
            return Optional.empty();
        }
    }
}
