/*
 * Loads one image from the path in the nitro.background system property, registers it as a texture
 * under ID and draws it over the whole menu with a slow zoom and drift. available() triggers the
 * load lazily on first use, and draw() calls available() each frame, so the file is read at most
 * once per run. A textureWidth above zero is the only success flag. When it is zero, draw()
 * returns false and the caller keeps its own background.
 */
package net.pridevan.gui;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.pridevan.PrideVan;

/**
 * The main menu photo, drawn behind everything. Pick one with -Dnitro.background=path and it
 * shows every time, otherwise the menu keeps the normal Minecraft look.
 */
public final class Background {

    private static final class_2960 ID = class_2960.method_60655("pridevan", "dynamic/background");
    private static boolean loaded;
    private static int textureWidth;
    private static int textureHeight;

    /** The photo as a texture with smooth (linear) filtering. */
    private static final class LinearTexture extends class_1043 {
        LinearTexture(class_1011 img) {
            super(() -> "nitro_background", img);
            method_65924(true);
            method_4527(true, false);
        }
    }

    private Background() {
    }

    /** True when there is a photo to show. */
    public static boolean available() {
        if (!loaded) load();
        return textureWidth > 0;
    }

    private static void load() {
        // Set before anything can fail, so a missing or broken file is tried once and not again on
        // every frame.
        loaded = true;
        String location = System.getProperty("nitro.background");
        // File.exists() answers false for a path the platform cannot parse, where Path.of throws.
        if (location == null || location.isBlank() || !new File(location).exists()) return;
        try (InputStream stream = Files.newInputStream(Path.of(location))) {
            class_1011 img = class_1011.method_4309(stream);
            textureWidth = img.method_4307();
            textureHeight = img.method_4323();
            class_310.method_1551().method_1531()
                    .method_4616(ID, new LinearTexture(img));
        } catch (Exception e) {
            PrideVan.LOG.warn("Could not load menu background", e);
            // A zero size marks the failure, so available() reports that there is no photo.
            textureWidth = textureHeight = 0;
        }
    }

    /** Draws the menu photo. False means there is none and the normal background should show. */
    public static boolean draw(class_332 graphics, int width, int height) {
        if (!available()) return false;
        // A small zoom with a very slow drift keeps the photo alive without it making anyone dizzy.
        drawAt(graphics, width, height, System.nanoTime() / 1e9, 1.06f);
        return true;
    }

    /** One frame of the slow zoom and pan. */
    private static void drawAt(class_332 graphics, int width, int height, double t, float baseZoom) {
        float zoom = baseZoom + 0.03f * (float) Math.sin(t / 14.0);
        // Cover fit: the larger of the two ratios fills both axes. For a 1920x1080 screen and a
        // 3840x1080 image, max(0.5, 1.0) = 1.0, and times 1.06 that gives a 4070x1145 draw.
        float scale = Math.max((float) width / textureWidth, (float) height / textureHeight) * zoom;
        float drawWidth = textureWidth * scale;
        float drawHeight = textureHeight * scale;
        // Centring puts the image half its overflow to the left. The sine adds at most 35% of the
        // overflow either way, so the image edge stays off screen while the zoom is above 1.
        float x = (width - drawWidth) / 2f + (float) (Math.sin(t / 19.0) * (drawWidth - width) * 0.35);
        float y = (height - drawHeight) / 2f + (float) (Math.cos(t / 23.0) * (drawHeight - height) * 0.35);
        // Pushed and popped around the blit so the translate and scale do not leak into whatever
        // the menu draws next.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(scale, scale);
        graphics.method_25302(class_10799.field_56883, ID, 0, 0, 0.0f, 0.0f, textureWidth, textureHeight,
                textureWidth, textureHeight, textureWidth, textureHeight);
        graphics.method_51448().popMatrix();
    }

}
