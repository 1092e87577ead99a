// Stand-in for Minecraft's SoundEvents: the constants the mod uses, named by their field.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14669 = of("field_14669");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_14792 = of("field_14792");
    public static final class_3414 field_14802 = of("field_14802");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_26982 = of("field_26982");
    public static final class_3414 field_37357 = of("field_37357");
    public static final class_3414 field_37364 = of("field_37364");
    public static final class_6880<class_3414> field_23117 = new class_6880<>(of("field_23117"));

    /**
     * The id's path is the field name, not Minecraft's sound path, so comparing with real sound
     * ids fails.
     */
    private static class_3414 of(String name) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", name));
    }
}
