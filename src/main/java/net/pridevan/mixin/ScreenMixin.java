/* Draws the menu photo in place of the panorama when one is set. */
package net.pridevan.mixin;

import net.minecraft.class_332;
import net.minecraft.class_437;
import net.pridevan.gui.Background;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Puts the menu photo behind the menus. */
@Mixin(class_437.class)
public class ScreenMixin {

    @Inject(method = "method_57728", at = @At("HEAD"), cancellable = true)
    private void nitro$background(class_332 context, float delta, CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;
        if (Background.draw(context, screen.field_22789, screen.field_22790)) ci.cancel();
    }
}
