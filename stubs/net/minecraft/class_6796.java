// Stand-in for Minecraft's PlacedFeature (only named through registry keys here).
package net.minecraft;

public final class class_6796 {
}
