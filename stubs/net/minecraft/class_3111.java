// Stand-in for Minecraft's DefaultFeatureConfig.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_3111 {
    public static final class_3111 INSTANCE = new class_3111();
    public static final Codec<class_3111> field_24893 = Codec.of(config -> java.util.Map.of(), value -> INSTANCE);
}
