// Stand-in for Minecraft's ItemGroup (only named through registry keys here).
package net.minecraft;

public final class class_1761 {
}
