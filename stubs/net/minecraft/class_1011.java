/* Stand-in for Minecraft 1.21.10's NativeImage (class_1011): ARGB pixels, decoded with javax.imageio. */
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private final BufferedImage image;

    public class_1011(int width, int height, boolean calloc) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    public static class_1011 method_4309(InputStream in) throws IOException {
        if (in == null) throw new IOException("no such image");
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("not an image");
        return new class_1011(read);
    }

    public int method_4307() {
        return image.getWidth();
    }

    public int method_4323() {
        return image.getHeight();
    }

    public int method_61940(int x, int y) {
        return image.getRGB(x, y);
    }

    public void method_61941(int x, int y, int argb) {
        image.setRGB(x, y, argb);
    }

    /**
     * Does nothing, unlike the game's NativeImage, which frees its native pixel memory on close.
     */
    @Override
    public void close() {
    }
}
