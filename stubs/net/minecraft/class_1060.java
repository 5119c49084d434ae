/*
 * Stand-in for Minecraft 1.21.10's TextureManager (class_1060): keeps registered textures and loads
 * assets/<namespace>/<path> from the classpath the first time an unregistered id is asked for.
 */
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        texture.texture = new GpuTexture(id.toString());
        textures.put(id, texture);
    }

    public class_1044 method_4619(class_2960 id) {
        class_1044 texture = textures.get(id);
        if (texture != null) return texture;
        class_1011 image;
        try {
            image = class_1011.method_4309(getClass().getResourceAsStream("/assets/" + id.namespace() + "/" + id.path()));
        } catch (Exception e) {
            // The game shows its missing texture; a blank one stands for it here.
            image = new class_1011(1, 1, true);
        }
        method_4616(id, new class_1043(id::toString, image));
        return textures.get(id);
    }
}
