/* Stand-in for Minecraft 1.21.10's NativeImageBackedTexture (class_1043): a texture made from an image. */
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
    public final class_1011 image;

    public class_1043(Supplier<String> label, class_1011 image) {
        this.image = image;
    }
}
