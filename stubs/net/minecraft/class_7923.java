// Stand-in for Minecraft's Registries; bootstrap() registers the vanilla blocks and items the mod names.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>();
    public static final class_2378<class_3031<?>> field_41144 = new class_2378<>();

    public static void bootstrap() {
        class_2246.field_10124.method_9564();
        class_1802.field_8137.toString();
        class_2595.TYPE.toString();
    }
}
