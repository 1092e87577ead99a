// Stand-in for Minecraft's ItemEntity: a stack lying in the world that despawns after 6000 ticks unless told not to.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int age;
    private boolean neverDespawn;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.x = x;
        this.y = y;
        this.z = z;
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }

    public void method_35190() {
        neverDespawn = true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!neverDespawn && ++age >= 6000) {
            removed = true;
        }
    }
}
