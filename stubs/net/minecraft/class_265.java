// Stand-in for Minecraft's VoxelShape: a list of boxes in block units.
package net.minecraft;

import java.util.List;

public record class_265(List<double[]> boxes) {
    static class_265 box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(List.of(new double[]{minX, minY, minZ, maxX, maxY, maxZ}));
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }
}
