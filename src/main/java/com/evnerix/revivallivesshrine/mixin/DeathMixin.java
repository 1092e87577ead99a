/*
 * Injects at the end of class_3222's onSpawn, so each completed call passes that player to
 * RevivalLivesShrineMod.onPlayerRespawn.
 */
package com.evnerix.revivallivesshrine.mixin;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class DeathMixin {

    /**
     * After a player spawns, notify the mod of the respawn.
     */
    @Inject(method = "onSpawn", at = @At("TAIL"))
    private void revivallivesshrine$onRespawn(CallbackInfo ci) {
        // The cast goes through Object because the compiler sees this as DeathMixin; at run time
        // the code runs inside the class_3222 instance.
        class_3222 player = (class_3222) (Object) this;
        RevivalLivesShrineMod.onPlayerRespawn(player);
    }
}
