// Stand-in for Minecraft's ItemDisplayContext (ModelTransformationMode).
package net.minecraft;

public enum class_811 {
    field_4318
}
