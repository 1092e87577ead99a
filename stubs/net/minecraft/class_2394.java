// Stand-in for Minecraft's ParticleEffect (only named and counted here).
package net.minecraft;

public record class_2394(String name) {
}
