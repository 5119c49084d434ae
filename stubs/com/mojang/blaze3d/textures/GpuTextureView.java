/* Stand-in for Minecraft 1.21.10's blaze3d GpuTextureView: the texture it shows. */
package com.mojang.blaze3d.textures;

public record GpuTextureView(GpuTexture texture) {
}
