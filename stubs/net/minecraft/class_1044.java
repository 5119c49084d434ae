/* Stand-in for Minecraft 1.21.10's AbstractTexture (class_1044): a GPU texture labelled with the id it is registered under. */
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class class_1044 {
    GpuTexture texture = new GpuTexture("unregistered");

    public void method_4527(boolean bilinear, boolean mipmap) {
    }

    public void method_65924(boolean clamp) {
    }

    public GpuTexture method_68004() {
        return texture;
    }

    public GpuTextureView method_71659() {
        return new GpuTextureView(texture);
    }
}
