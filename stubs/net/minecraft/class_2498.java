// Stand-in for Minecraft's BlockSoundGroup (only named here).
package net.minecraft;

/**
 * Holds no sounds, volume or pitch.
 */
public record class_2498(String name) {
    public static final class_2498 STONE = new class_2498("stone");
    public static final class_2498 field_11537 = new class_2498("glass");
    public static final class_2498 field_27197 = new class_2498("amethyst_block");
    public static final class_2498 field_29033 = new class_2498("deepslate");
}
