// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8137 = register("nether_star");
    public static final class_1792 field_8288 = register("totem_of_undying");
    public static final class_1792 field_8603 = register("diamond_block");
    public static final class_1792 field_8884 = register("flint_and_steel");
    public static final class_1792 field_27063 = register("amethyst_shard");

    private static class_1792 register(String id) {
        // Plain items stacking to 64; Minecraft's flint and steel and totem stack to 1.
        return class_2378.method_10230(class_7923.field_41178, class_2960.parse(id), new class_1792(new class_1792.class_1793()));
    }
}
