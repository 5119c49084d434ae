/*
 * Checks the menu background chosen by the nitro.background system property. A readable photo is
 * blitted at its own size in place of the panorama, while an unreadable file or an invalid path
 * falls back to the panorama.
 */
package net.pridevan.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.pridevan.GameRun;

class BackgroundTest {

    @TempDir
    Path dir;

    /**
     * The property is global to the JVM; clearing it after each test keeps later game runs on the
     * panorama.
     */
    @AfterEach
    void clear() {
        System.clearProperty("nitro.background");
    }

    @Test
    void menuShowsThePhotoInPlaceOfThePanorama() throws Exception {
        Path photo = dir.resolve("photo.jpg");
        ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "jpg", photo.toFile());
        System.setProperty("nitro.background", photo.toString());
        String out = GameRun.run(dir, "frame");
        // Only the text before " at " is compared, so the blit position is not part of the check.
        assertEquals("blit pridevan:dynamic/background 320x180", out.substring(0, out.indexOf(" at ")));
        assertEquals("screen: Minecraft\n", out.substring(out.indexOf('\n') + 1));
    }

    @Test
    void brokenPhotoFallsBackToThePanoramaWithOneWarning() throws Exception {
        Path broken = dir.resolve("broken.png");
        Files.writeString(broken, "not a picture");
        System.setProperty("nitro.background", broken.toString());
        GameRun game = new GameRun(dir, loader -> { });
        game.send("frame", "frame");
        String out = game.close();
        assertEquals("background: panorama\nscreen: Minecraft\n".repeat(2), out);
        // The game drew two frames, but split gives 2 pieces, so the warning was logged once
        // rather than once per frame.
        assertEquals(2, game.log().split("Could not load menu background").length);
    }

    @Test
    void unusablePathFallsBackToThePanorama() throws Exception {
        // A NUL character cannot appear in a file path, so this fails before any read is tried,
        // unlike the broken file above.
        System.setProperty("nitro.background", dir + "/photo\0.png");
        assertEquals("background: panorama\nscreen: Minecraft\n", GameRun.run(dir, "frame"));
    }
}
