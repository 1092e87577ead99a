// Stand-in for Minecraft's Camera.
package net.minecraft;

public class class_4184 {
    public float method_19330() {
        return 0;
    }

    public float method_19329() {
        return 0;
    }
}
