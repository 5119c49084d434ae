/* Stand-in for Minecraft 1.21.10's blaze3d CommandEncoder: opens recorded render passes. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

public class CommandEncoder {

    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colour, OptionalInt clearColour,
                                       GpuTextureView depth, OptionalDouble clearDepth) {
        // Only the label is kept. The target views and clear values are ignored, whereas the real
        // encoder opens a pass that draws into those textures and clears them when a clear value
        // is given.
        return new RenderPass(label.get());
    }
}
