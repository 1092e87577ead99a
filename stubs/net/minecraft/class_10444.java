// Stand-in for Minecraft's client ItemRenderState (only created here).
package net.minecraft;

public class class_10444 {
}
