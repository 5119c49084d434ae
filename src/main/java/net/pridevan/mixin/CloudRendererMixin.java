/*
 * Cancels the cloud render call at its start while the Custom Sky module is active for the current
 * level and its hide-clouds setting is on. SKY is null-checked, and the checks run on every call,
 * so toggling either setting takes effect at once.
 */
package net.pridevan.mixin;

import net.minecraft.class_243;
import net.minecraft.class_4063;
import net.minecraft.class_9955;
import net.pridevan.module.ModuleManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Clears the clouds off the sky when the Custom Sky module asks for it. */
@Mixin(class_9955.class)
public class CloudRendererMixin {

    @Inject(method = "method_62168", at = @At("HEAD"), cancellable = true)
    private void nitro$hideClouds(int color, class_4063 status, float height, class_243 camera,
                                  float partial, CallbackInfo ci) {
        if (ModuleManager.SKY != null && ModuleManager.SKY.activeHere()
                && ModuleManager.SKY.hideClouds.get()) ci.cancel();
    }
}
