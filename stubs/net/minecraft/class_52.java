// Stand-in for Minecraft's LootTable (only named through registry keys here).
package net.minecraft;

public final class class_52 {
}
