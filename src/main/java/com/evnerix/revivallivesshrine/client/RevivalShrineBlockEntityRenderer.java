/*
 * Draws a camera-facing label above a revival shrine while its ritual runs, with the text and an
 * animated color chosen by ritual phase. Each frame it picks both, pushes the matrix stack,
 * offsets above the block, turns toward the camera, bobs, scales to world text size, draws the
 * string centred and pops.
 */
package com.evnerix.revivallivesshrine.client;

import com.evnerix.revivallivesshrine.block.RevivalShrineBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * Renders ritual phase text floating above the revival shrine.
 * Only visible during active rituals. Uses a world-space billboard approach.
 */
@Environment(EnvType.CLIENT)
public class RevivalShrineBlockEntityRenderer implements class_827<RevivalShrineBlockEntity> {

    private final class_327 textRenderer;

    public RevivalShrineBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.textRenderer = ctx.method_32143();
    }

    @Override
    public void method_3569(
            RevivalShrineBlockEntity entity,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay,
            class_243 cameraPos
    ) {
        // Idle shrines return before the push, so the matrix stack is left untouched.
        if (!entity.isPerformingRitual()) {
            return;
        }

        String label;
        int color;

        switch (entity.getRitualPhase()) {
            case RevivalShrineBlockEntity.PHASE_GATHERING -> {
                label = "✦ Gathering Souls...";
                // pulse swings between 0.4 and 1.0 about every 1257 ms (2π / 0.005). At 1.0 the
                // color is 0xFF33DDDD; at 0.4 it dims to red 20, green 88, blue 88, and alpha
                // stays opaque.
                float pulse = (float)(0.7 + 0.3 * Math.sin(System.currentTimeMillis() * 0.005));
                int r = (int)(51 * pulse);
                int g = (int)(221 * pulse);
                int b = (int)(221 * pulse);
                color = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
            case RevivalShrineBlockEntity.PHASE_CONVERGING -> {
                label = "✦ Converging...";
                // Same dimming scheme as gathering, but faster, at about 785 ms per cycle.
                float pulse = (float)(0.7 + 0.3 * Math.sin(System.currentTimeMillis() * 0.008));
                int r = (int)(170 * pulse);
                int g = (int)(85 * pulse);
                int b = (int)(255 * pulse);
                color = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
            case RevivalShrineBlockEntity.PHASE_BURST -> {
                label = "✦ REVIVAL! ✦";
                // pulse runs from 0 to 1 about every 314 ms and drives only alpha, from 200 to
                // 255, over a fixed 0xFFDD00. 255 shifted left 24 is negative as an int, but the
                // ARGB bits stay correct.
                float pulse = (float)(0.5 + 0.5 * Math.sin(System.currentTimeMillis() * 0.02));
                int alpha = (int)(200 + 55 * pulse);
                color = (alpha << 24) | 0xFFDD00;
            }
            case RevivalShrineBlockEntity.PHASE_REVIVE -> {
                String name = entity.getTargetPlayerName();
                label = "✦ " + (name != null ? name : "???") + " Rises!";
                color = 0xFF55FF55;
            }
            // PHASE_IDLE or any phase after PHASE_REVIVE returns before the push, so nothing is
            // drawn.
            default -> {
                return;
            }
        }

        // Position above the shrine block
        matrices.method_22903();
        // 0.5 on x and z centres the label over the block.
        matrices.method_22904(0.5, 2.2, 0.5);

        // Billboard - face the camera
        if (entity.method_10997() != null) {
            class_310 client = class_310.method_1551();
            if (client.field_1773 != null && client.field_1773.method_19418() != null) {
                float cameraYaw = client.field_1773.method_19418().method_19330();
                float cameraPitch = client.field_1773.method_19418().method_19329();
                // Yaw is applied before pitch. Negating yaw turns the label against the camera's
                // turn so that it faces the viewer.
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-cameraYaw));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(cameraPitch));
            }
        }

        // Bobbing animation
        float bob = (float)Math.sin((System.currentTimeMillis() % 2000) * Math.PI * 2.0 / 2000.0) * 0.06f;
        // A 2000 ms wall-clock sine moves the label at most 0.06 blocks up or down, independent of
        // tickDelta.
        matrices.method_46416(0.0f, bob, 0.0f);

        // Scale for world text
        float scale = 0.025f;
        // Negative x and y flip the glyph axes so that text, drawn with y growing downward, reads
        // upright. 0.025 makes one text pixel 1/40 of a block.
        matrices.method_22905(-scale, -scale, scale);

        // Starting at minus half the width centres the string; for example, a width of 80 draws
        // from -40 to 40.
        int labelWidth = textRenderer.method_1727(label);
        Matrix4f matrix = matrices.method_23760().method_23761();

        // Render with a translucent background for readability
        textRenderer.method_27521(
                label,
                -labelWidth / 2f,
                0,
                color,
                false,
                matrix,
                vertexConsumers,
                class_327.class_6415.field_33993,
                0x40000000,
                light
        );

        matrices.method_22909();
    }

    public boolean method_3563() {
        return true;
    }
}
