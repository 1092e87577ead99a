// Stand-in for Minecraft's ParticleTypes: the constants the mod uses, named by their field.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_11211 = new class_2394("field_11211");
    public static final class_2394 field_11215 = new class_2394("field_11215");
    public static final class_2394 field_11220 = new class_2394("field_11220");
    public static final class_2394 field_22246 = new class_2394("field_22246");
    public static final class_2394 field_23190 = new class_2394("field_23190");
    public static final class_2394 field_38002 = new class_2394("field_38002");
}
