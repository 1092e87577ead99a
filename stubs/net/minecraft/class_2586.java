// Stand-in for Minecraft's BlockEntity: type, world, position and data through the write/read views.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 field_11867;
    @Nullable
    protected class_1937 field_11863;

    protected class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
    }

    public class_2591<?> getType() {
        return type;
    }

    public class_2338 getPos() {
        return field_11867;
    }

    @Nullable
    public class_1937 method_10997() {
        return field_11863;
    }

    public void setWorld(class_1937 world) {
        field_11863 = world;
    }

    /** The world save writes every block entity, so there is nothing to flag here. */
    public void method_5431() {
    }

    /** markRemoved: the block entity leaves its world. */
    public void method_11012() {
    }

    protected void method_11014(class_11368 view) {
    }

    protected void method_11007(class_11372 view) {
    }

    public final void read(class_2487 nbt) {
        method_11014(new class_11368(nbt));
    }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(new class_11372(nbt));
        return nbt;
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        return null;
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }
}
