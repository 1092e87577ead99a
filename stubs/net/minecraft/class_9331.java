// Stand-in for Minecraft's ComponentType: a named data component with its codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_9331<T>(String name, Codec<T> codec) {
}
