package com.evnerix.revivallivesshrine.client;

import com.evnerix.revivallivesshrine.block.RitualPedestalBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

/**
 * Renders the held item floating on top of a ritual pedestal.
 * Spins and hovers when an item is resting on the pedestal.
 */
@Environment(EnvType.CLIENT)
public class RitualPedestalBlockEntityRenderer implements class_827<RitualPedestalBlockEntity> {

    private final class_10444 itemRenderState = new class_10444();

    public RitualPedestalBlockEntityRenderer(class_5614.class_5615 ctx) {}

    @Override
    public void method_3569(
            RitualPedestalBlockEntity entity,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay,
            class_243 cameraPos
    ) {
        class_1799 stack = entity.getHeldItem();
        // An empty stack returns before the push, so no pop is needed on that path.
        if (stack.method_7960()) {
            return;
        }

        matrices.method_22903();

        // Position above the pedestal block center
        matrices.method_22904(0.5, 1.1, 0.5);

        // Hover bobbing animation

        long time = entity.method_10997() != null ? entity.method_10997().method_8510() : 0;
        // When method_10997() is null, time is 0 and the motion depends on tickDelta alone. The
        // bob period is about 78.5 ticks (2π / 0.08) and the amplitude is 0.06 blocks.
        float bob = (float)Math.sin((time + tickDelta) * 0.08) * 0.06f;
        matrices.method_46416(0, bob, 0);

        // Slow spin
        float rotation = (time + tickDelta) * 1.5f;
        // At 1.5 degrees per tick, one full turn takes 240 ticks.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));

        // Gentle rocking tilt
        float tilt = (float)Math.sin((time + tickDelta) * 0.04) * 3.0f;
        // The tilt swings ±3 degrees at half the bob's rate, a period of about 157 ticks.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(tilt));

        // Scale the item down to fit on the pedestal
        matrices.method_22905(0.55f, 0.55f, 0.55f);

        // Full bright glow on the item
        int glowLight = 15728880;

        class_310 client = class_310.method_1551();
        class_918 itemRenderer = client.method_1480();
        // glowLight replaces the incoming light value, so the item's brightness does not follow
        // its surroundings.
        itemRenderer.method_23178(
                stack,
                class_811.field_4318,  // GROUND mode - nice 3D display
                glowLight,
                overlay,
                matrices,
                vertexConsumers,
                entity.method_10997(),
                0 // seed
        );

        // This pop balances the push at the top of the method.
        matrices.method_22909();
    }

    public boolean method_3563() {
        return true;
    }
}
