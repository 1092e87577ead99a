// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under their ids.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10540 = register("obsidian", class_4970.class_2251.method_9637());
    public static final class_2248 field_22423 = register("crying_obsidian", class_4970.class_2251.method_9637());
    public static final class_2248 field_10471 = register("end_stone", class_4970.class_2251.method_9637());
    public static final class_2248 field_28888 = register("deepslate", class_4970.class_2251.method_9637());
    public static final class_2248 field_27159 = register("amethyst_block", class_4970.class_2251.method_9637());
    public static final class_2248 field_27160 = register("budding_amethyst", class_4970.class_2251.method_9637());
    public static final class_2248 field_27161 = register("amethyst_cluster", class_4970.class_2251.method_9637());
    public static final class_2248 field_27162 = register("large_amethyst_bud", class_4970.class_2251.method_9637());
    public static final class_2248 field_27163 = register("medium_amethyst_bud", class_4970.class_2251.method_9637());
    public static final class_2248 field_27164 = register("small_amethyst_bud", class_4970.class_2251.method_9637());
    /**
     * This chest declares no state properties, unlike Minecraft's, which has facing, type and
     * waterlogged.
     */
    public static final class_2248 field_10034 = class_2378.method_10230(class_7923.field_41175, class_2960.parse("chest"),
            new class_2237(class_4970.class_2251.method_9637()) {
                @Override
                protected MapCodec<? extends class_2237> method_53969() {
                    return MapCodec.unit(() -> this);
                }

                @Override
                public class_2586 method_10123(class_2338 pos, class_2680 state) {
                    return new class_2595(pos, state);
                }
            });

    private static class_2248 register(String id, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.parse(id), new class_2248(settings));
    }
}
