/* Stand-in for Minecraft 1.21.10's Framebuffer (class_276): the main render target's colour and depth views. */
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public class class_276 {
    private final GpuTextureView colour = new GpuTextureView(new GpuTexture("main colour"));
    private final GpuTextureView depth = new GpuTextureView(new GpuTexture("main depth"));

    public GpuTextureView method_71639() {
        return colour;
    }

    public GpuTextureView method_71640() {
        return depth;
    }
}
