// Stand-in for Minecraft's VoxelShapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    public static final class_265 FULL_CUBE = class_265.box(0, 0, 0, 1, 1, 1);
    private static final class_265 EMPTY = new class_265(List.of());

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        // Concatenates boxes without merging overlaps, unlike Minecraft's union.
        List<double[]> boxes = new ArrayList<>(first.boxes());
        for (class_265 shape : others) {
            boxes.addAll(shape.boxes());
        }
        return new class_265(List.copyOf(boxes));
    }
}
