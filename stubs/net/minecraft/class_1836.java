// Stand-in for Minecraft's TooltipType.
package net.minecraft;

public interface class_1836 {
    class_1836 BASIC = new class_1836() { };
}
