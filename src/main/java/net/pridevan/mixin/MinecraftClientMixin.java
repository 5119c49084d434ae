/*
 * Runs the module tick at the start of every client tick, and opens the settings screen when Right
 * Shift is down in a world with no screen open.
 */
package net.pridevan.mixin;

import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.pridevan.gui.ModuleScreen;
import net.pridevan.module.ModuleManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Drives the modules from the game's tick. */
@Mixin(class_310.class)
public class MinecraftClientMixin {

    // GLFW_KEY_RIGHT_SHIFT
    private static final int nitro$RIGHT_SHIFT = 344;

    @Inject(method = "method_1574", at = @At("HEAD"))
    private void nitro$tick(CallbackInfo ci) {
        class_310 mc = (class_310) (Object) this;
        ModuleManager.tick();
        if (mc.field_1687 != null && mc.field_1755 == null
                && class_3675.method_15987(mc.method_22683(), nitro$RIGHT_SHIFT)) {
            mc.method_1507(new ModuleScreen());
        }
    }
}
