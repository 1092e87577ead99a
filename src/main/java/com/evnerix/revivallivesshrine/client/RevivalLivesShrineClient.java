/*
 * Registers the client side of the mod: it pairs the shrine and pedestal block entity types with
 * their renderer constructors, and it keeps a lives counter that the server pushes through
 * LivesSyncPayload. The network receiver writes the three static fields, and the HUD callback
 * reads them every frame, so the text on screen is the last pair received.
 */
package com.evnerix.revivallivesshrine.client;

import com.evnerix.revivallivesshrine.block.ModBlocks;
import com.evnerix.revivallivesshrine.network.LivesSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_5616;

/**
 * Client entrypoint: the two block-entity renderers, and the lives HUD fed by LivesSyncPayload.
 */
@Environment(EnvType.CLIENT)
public class RevivalLivesShrineClient implements ClientModInitializer {

    // Last values received from the server; nothing is drawn before the first sync.
    private static boolean synced = false;
    private static int lives = 0;
    private static int maxLives = 0;

    @Override
    public void onInitializeClient() {
        class_5616.method_32144(ModBlocks.REVIVAL_SHRINE_BLOCK_ENTITY, RevivalShrineBlockEntityRenderer::new);
        class_5616.method_32144(ModBlocks.RITUAL_PEDESTAL_BLOCK_ENTITY, RitualPedestalBlockEntityRenderer::new);

        // Each payload replaces both counts and turns the HUD on; for example, a payload of 2 and
        // 3 draws "Lives: 2 / 3".
        ClientPlayNetworking.registerGlobalReceiver(LivesSyncPayload.ID, (payload, context) -> {
            lives = payload.lives();
            maxLives = payload.maxLives();
            synced = true;
        });

        // Draws at 4, 4 from the screen's top-left, in opaque white (ARGB 0xFFFFFFFF).
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            if (synced) {
                drawContext.method_51433(class_310.method_1551().field_1772,
                        "Lives: " + lives + " / " + maxLives, 4, 4, 0xFFFFFFFF, true);
            }
        });
    }
}
