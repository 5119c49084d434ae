/*
 * While Custom Sky is active here, draws the sky box in place of the vanilla sky colour and skips
 * the sunrise glow and the dark lower disc. Sun, moon and stars stay only with "Show sun, moon and
 * stars" on.
 */
package net.pridevan.mixin;

import net.minecraft.class_9975;
import net.pridevan.module.ModuleManager;
import net.pridevan.sky.SkyBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Replaces the vanilla sky with the sky box. */
@Mixin(class_9975.class)
public class SkyRenderingMixin {

    private static boolean nitro$active() {
        return ModuleManager.SKY != null && ModuleManager.SKY.activeHere();
    }

    @Inject(method = "method_62302", at = @At("HEAD"), cancellable = true)
    private void nitro$sky(CallbackInfo ci) {
        if (!nitro$active()) return;
        SkyBox.draw(ModuleManager.SKY);
        ci.cancel();
    }

    @Inject(method = {"method_62306", "method_62305"}, at = @At("HEAD"), cancellable = true)
    private void nitro$hideVanilla(CallbackInfo ci) {
        if (nitro$active()) ci.cancel();
    }

    @Inject(method = "method_62307", at = @At("HEAD"), cancellable = true)
    private void nitro$celestial(CallbackInfo ci) {
        if (nitro$active() && !ModuleManager.SKY.sunMoon.get()) ci.cancel();
    }
}
