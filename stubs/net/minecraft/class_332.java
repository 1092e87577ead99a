// Stand-in for Minecraft's DrawContext: records the text drawn on the HUD.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        return x + textRenderer.method_1727(text);
    }
}
