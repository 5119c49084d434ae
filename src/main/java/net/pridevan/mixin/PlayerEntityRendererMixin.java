/* Adds the cosmetics layer to every player renderer when it is built. */
package net.pridevan.mixin;

import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_3883;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_922;
import net.pridevan.cosmetics.AccessoryLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Puts the cosmetics on the player model. */
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin extends class_922<class_10055, class_591> {

    /**
     * Needed only so this class compiles as a subclass of the living-entity renderer.
     */
    protected PlayerEntityRendererMixin(class_5617.class_5618 context, class_591 model) {
        super(context, model);
    }

    /**
     * Runs at the end of each player renderer's constructor, so the cosmetics layer is added after
     * the layers the constructor itself adds.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    @SuppressWarnings("unchecked")
    private void nitro$addLayer(CallbackInfo ci) {
        // The cast through Object lets this renderer be passed as the layer's context; the layer
        // draws with this renderer's player model and render state.
        method_4046(new AccessoryLayer((class_3883<class_10055, class_591>) (Object) this));
    }
}
