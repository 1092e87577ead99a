// Stand-in for Minecraft's WriteView: a block entity's save view over NBT.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_11372 {
    private final class_2487 nbt;

    public class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    public void method_71465(String key, int value) {
        nbt.put(key, value);
    }

    public void method_71469(String key, String value) {
        nbt.put(key, value);
    }

    public <T> void method_71468(String key, Codec<T> codec, T value) {
        nbt.put(key, codec.encode(value));
    }
}
