// Stand-in for Minecraft's MapColor (only named here).
package net.minecraft;

public record class_3620(String name) {
    public static final class_3620 field_15998 = new class_3620("magenta");
    public static final class_3620 field_16009 = new class_3620("black");
    public static final class_3620 field_16014 = new class_3620("purple");
}
