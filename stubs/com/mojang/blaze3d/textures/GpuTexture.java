/* Stand-in for Minecraft 1.21.10's blaze3d GpuTexture: its label (the texture id); sampling is not simulated. */
package com.mojang.blaze3d.textures;

public class GpuTexture {
    public final String label;

    public GpuTexture(String label) {
        this.label = label;
    }

    public void setAddressMode(AddressMode u, AddressMode v) {
    }

    public void setTextureFilter(FilterMode min, FilterMode mag, boolean mipmaps) {
    }
}
