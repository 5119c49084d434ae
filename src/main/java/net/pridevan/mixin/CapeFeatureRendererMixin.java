/* Draws the cloth cape in place of the flat vanilla cape. */
package net.pridevan.mixin;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_972;
import net.pridevan.cosmetics.ClothCape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Swaps the cape for the bent, thick cloth one. */
@Mixin(class_972.class)
public class CapeFeatureRendererMixin {

    /**
     * Runs at the start of the cape render call, and cancellable so the vanilla drawing after it
     * can be skipped; it receives the same pose stack, output, light and render state that the
     * vanilla cape would use.
     */
    @Inject(method = "method_4199(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_10055;FF)V",
            at = @At("HEAD"), cancellable = true)
    private void nitro$clothCape(class_4587 pose, class_11659 out, int light, class_10055 state, float limbAngle,
                                 float limbDistance, CallbackInfo ci) {
        // Reaches the context model through this feature renderer, cast to the player model, so
        // that ClothCape can draw from the same model the player is posed with.
        ClothCape.submit(pose, out, light, state, (class_591) ((class_3887<?, ?>) (Object) this).method_17165());
        // Cancelled on every call, so the flat vanilla cape is never drawn as well.
        ci.cancel();
    }
}
