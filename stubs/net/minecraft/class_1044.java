/* Stand-in for Minecraft 1.21.10's AbstractTexture (class_1044): a GPU texture labelled with the id it is registered under. */
package net.minecraft;

import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class class_1044 {
    GpuTexture texture = new GpuTexture("unregistered");
    public boolean clamp;

    public void method_4527(boolean bilinear, boolean mipmap) {
        texture.filter = bilinear ? FilterMode.LINEAR : FilterMode.NEAREST;
    }

    public void method_65924(boolean clamp) {
        this.clamp = clamp;
    }

    public GpuTexture method_68004() {
        return texture;
    }

    public GpuTextureView method_71659() {
        return new GpuTextureView(texture);
    }
}
