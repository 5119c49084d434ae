/*
 * Holds the texture the sky sphere shows and its horizon colour. prepare() runs each tick in a
 * world: it picks the uploaded picture when the module may use it (read into a texture once, and
 * again when the file changes) or else the theme's texture, and works out the picture's horizon
 * colour from its middle row, where an equirectangular panorama's horizon lies. draw() is called
 * by the sky hook in place of vanilla's sky.
 */
package net.pridevan.sky;

import java.io.InputStream;
import java.nio.file.Files;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.pridevan.PrideVan;

/** The Custom Sky's texture, its horizon colour and its draw. */
public final class SkyBox {

    private static final class_2960 CUSTOM = class_2960.method_60655("pridevan", "dynamic/sky_custom");
    private static class_2960 texture;
    private static long customStamp;
    private static int horizon = -1;

    private SkyBox() {
    }

    /** Picks the texture for this tick, loading it only when it changed. */
    public static void prepare(CustomSky sky) {
        if (sky.useCustom()) {
            try {
                long stamp = Files.getLastModifiedTime(CustomSky.customFile()).toMillis();
                if (CUSTOM.equals(texture) && stamp == customStamp) return;
                texture = CUSTOM;
                customStamp = stamp;
                horizon = -1;
                class_1011 image;
                try (InputStream in = Files.newInputStream(CustomSky.customFile())) {
                    image = class_1011.method_4309(in);
                }
                horizon = middleRow(image);
                class_310.method_1551().method_1531().method_4616(CUSTOM, new class_1043(() -> "nitro_sky", image));
            } catch (Exception e) {
                PrideVan.LOG.warn("Could not load the custom sky picture", e);
            }
            return;
        }
        class_2960 theme = sky.themeTexture();
        if (theme.equals(texture)) return;
        texture = theme;
        horizon = -1;
        try (InputStream in = SkyBox.class.getResourceAsStream("/assets/" + theme.namespace() + "/" + theme.path())) {
            class_1011 image = class_1011.method_4309(in);
            horizon = middleRow(image);
            image.close();
        } catch (Exception e) {
            PrideVan.LOG.warn("Could not read sky theme {}", theme, e);
        }
    }

    /** The average colour of the middle row as 0xRRGGBB. */
    private static int middleRow(class_1011 image) {
        int y = image.method_4323() / 2, w = image.method_4307();
        long r = 0, g = 0, b = 0;
        for (int x = 0; x < w; x++) {
            int p = image.method_61940(x, y);
            r += p >> 16 & 0xff;
            g += p >> 8 & 0xff;
            b += p & 0xff;
        }
        return (int) (r / w) << 16 | (int) (g / w) << 8 | (int) (b / w);
    }

    /** The horizon colour as 0xRRGGBB, or -1 while there is none. */
    public static int horizonColor(CustomSky sky) {
        return horizon;
    }

    /** Draws the sky sphere, darkened with the world's daylight when the module follows the day. */
    public static void draw(CustomSky sky) {
        if (texture == null) return;
        float k = 1;
        if (sky.followDay()) {
            // Vanilla's daylight curve: 1 at noon (time 6000), 0 from a little after dusk to dawn.
            double angle = class_310.method_1551().field_1687.method_8532() % 24000 / 24000.0 - 0.25;
            k = (float) Math.max(0, Math.min(1, Math.cos(angle * Math.PI * 2) * 2 + 0.5));
        }
        SkyMesh.draw(class_310.method_1551().method_1531().method_4619(texture), k, sky.spinAngle(), null);
    }
}
