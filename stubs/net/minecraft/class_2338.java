// Stand-in for Minecraft's BlockPos.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    /** BlockPos.CODEC: x, y and z as a list. */
    public static final Codec<class_2338> field_25064 = Codec.of(pos -> List.of(pos.method_10263, pos.method_10264, pos.method_10260),
            value -> {
                List<Integer> xyz = Codec.INT.listOf().decode(value);
                // A list shorter than three throws here; Minecraft's codec returns a decode error
                // instead.
                return new class_2338(xyz.get(0), xyz.get(1), xyz.get(2));
            });

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263 + dx, method_10264 + dy, method_10260 + dz);
    }

    public class_2338 method_10079(class_2350 direction, int n) {
        return method_10069(direction.x * n, direction.y * n, direction.z * n);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10095() {
        return method_10076(1);
    }

    public class_2338 method_10076(int n) {
        return method_10069(0, 0, -n);
    }

    public class_2338 method_10072() {
        return method_10077(1);
    }

    public class_2338 method_10077(int n) {
        return method_10069(0, 0, n);
    }

    public class_2338 method_10078() {
        return method_10089(1);
    }

    public class_2338 method_10089(int n) {
        return method_10069(n, 0, 0);
    }

    public class_2338 method_10067() {
        return method_10088(1);
    }

    public class_2338 method_10088(int n) {
        return method_10069(-n, 0, 0);
    }

    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + method_10263 + ", y=" + method_10264 + ", z=" + method_10260 + "}";
    }
}
