/*
 * Runs after the fog colour has been computed and, while Custom Sky is active, replaces its red,
 * green and blue with the sky box horizon colour, keeping the computed alpha. Only the camera
 * state field_27888 is changed, so other states keep the vanilla fog.
 */
package net.pridevan.mixin;

import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_758;
import net.pridevan.module.ModuleManager;
import net.pridevan.sky.SkyBox;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Keeps the fog on the theme colours, so the world meets the sky. */
@Mixin(class_758.class)
public class FogRendererMixin {

    @Inject(method = "method_62185", at = @At("RETURN"))
    private void nitro$skyFog(class_4184 camera, float partial, class_638 level, int renderDistance,
                              float darken, boolean fogEnabled, CallbackInfoReturnable<Vector4f> cir) {
        if (ModuleManager.SKY == null || !ModuleManager.SKY.activeHere()) return;
        if (camera.method_19334() != class_5636.field_27888) return;
        int c = SkyBox.horizonColor(ModuleManager.SKY);
        if (c == -1) return; // no horizon colour, keep the normal fog
        // Unpacks 0xRRGGBB into 0..1 channels, so 0xFF8040 gives 1.0, 0.502 and 0.251. The
        // returned vector is changed in place, so the caller sees the new colour.
        cir.getReturnValue().set(
                (c >> 16 & 0xff) / 255f,
                (c >> 8 & 0xff) / 255f,
                (c & 0xff) / 255f,
                cir.getReturnValue().w);
    }
}
