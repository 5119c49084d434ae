/* Stand-in for Minecraft 1.21.10's blaze3d GpuTexture: its label (the texture id) and sampling state, no GPU memory. */
package com.mojang.blaze3d.textures;

public class GpuTexture {
    public final String label;
    public AddressMode addressU = AddressMode.REPEAT, addressV = AddressMode.REPEAT;
    public FilterMode filter = FilterMode.NEAREST;

    public GpuTexture(String label) {
        this.label = label;
    }

    public void setAddressMode(AddressMode u, AddressMode v) {
        addressU = u;
        addressV = v;
    }

    public void setTextureFilter(FilterMode min, FilterMode mag, boolean mipmaps) {
        filter = mag;
    }
}
