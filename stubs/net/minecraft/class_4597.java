// Stand-in for Minecraft's VertexConsumerProvider (no renderer here).
package net.minecraft;

public interface class_4597 {
    class_4597 NONE = new class_4597() { };
}
