/*
 * Runs the game to check the custom sky. With the sky on, each frame prints its fog colour and one
 * sky render pass (texture, colour and index count) in place of the vanilla sky lines. An uploaded
 * picture is ignored without Nitro+; with Nitro+ turned on by reflection, a picked image becomes
 * the sky and is saved as custom.png.
 */
package net.pridevan.sky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.pridevan.GameRun;

class CustomSkyTest {

    /**
     * This is the start of the line a RenderPass prints when it closes; the sampler's texture
     * label follows it.
     */
    private static final String PASS = "pass \"Nitro sky\": minecraft:pipeline/position_tex_color_end_sky, sampler ";

    @TempDir
    Path dir;

    /**
     * Splits just before each `fog: ` line and takes a 1-based index, so frame(out, 2) is the
     * second frame. This holds because join comes before any frame, so the output starts with a
     * fog line.
     */
    private String frame(String out, int index) {
        return out.split("(?=fog: )")[index - 1];
    }

    @Test
    void skyBoxReplacesVanillaSkyCloudsAndFog() throws Exception {
        // The script prints four frames. First the sky is on with its default sunset. Second, the
        // theme is Night Stars and Hide and Show are both flipped. Third, Darken is on and 13000
        // ticks have passed. Fourth, the custom sky is off again.
        String out = GameRun.run(dir, "join", "key RIGHT_SHIFT", "tick", "click Custom Sky", "key ESCAPE", "tick", "frame",
                "key RIGHT_SHIFT", "tick", "click Theme", "click Hide", "click Show", "key ESCAPE", "tick", "frame",
                "key RIGHT_SHIFT", "tick", "click Darken", "key ESCAPE", "tick 13000", "frame",
                "key RIGHT_SHIFT", "tick", "click Custom Sky", "key ESCAPE", "frame");
        // The player line follows the pass directly, so no vanilla sky, cloud or fog lines are
        // printed while the box is shown.
        assertTrue(frame(out, 1).startsWith("fog: 1 0.502 0.251 1\n" + PASS
                + "pridevan:textures/sky/sunset.png, colour 1 1 1 1, 12288 indices\nplayer Player:"), out);
        // Hide and Show flip their defaults, so the vanilla sun, moon and stars and the fancy
        // clouds are drawn after the night box.
        assertTrue(frame(out, 2).startsWith("fog: 0.063 0.094 0.22 1\n" + PASS
                + "pridevan:textures/sky/night.png, colour 1 1 1 1, 12288 indices\nsky: sun, moon and stars\nclouds: fancy\n"), out);
        // At tick 13000 with Darken on, the pass colour drops to 0 0 0 with alpha 1.
        assertTrue(frame(out, 3).contains("night.png, colour 0 0 0 1,"), out);
        // Turned off, the sky goes back to the vanilla lines and fog colour.
        assertTrue(frame(out, 4).startsWith("fog: 0.75 0.85 1 1\nsky: colour\nsky: sunrise\nsky: dark\nsky: sun, moon and stars\n"),
                out);
    }

    @Test
    void uploadedPictureIsNotUsedWithoutNitroPlus() throws Exception {
        Path custom = dir.resolve("config/pridevan-sky/custom.png");
        Files.createDirectories(custom.getParent());
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", custom.toFile());
        // The config picks theme 6 directly. Without Nitro+ the frame still uses sunset.png,
        // although the screen names the theme "Your image".
        Files.writeString(dir.resolve("config/pridevan.json"), "{\"sky\": {\"enabled\": true, \"theme\": 6}}");
        String out = GameRun.run(dir, "join", "tick", "frame", "key RIGHT_SHIFT", "tick", "frame");
        assertTrue(out.contains(PASS + "pridevan:textures/sky/sunset.png,"), out);
        assertTrue(out.contains("[Theme: Your image]\n") && out.contains("[Your own sky (Nitro+): Nitro+ only] (inactive)\n"), out);
    }

    @Test
    void withNitroPlusAPickedPictureBecomesTheSky() throws Exception {
        BufferedImage picture = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        // Only row 1 is coloured 0x336699; the rest stays black. The saved file's pixel at (0, 1)
        // is checked at the end.
        for (int x = 0; x < 4; x++) picture.setRGB(x, 1, 0x336699);
        Path bmp = dir.resolve("mine.bmp");
        ImageIO.write(picture, "bmp", bmp.toFile());
        Path notImage = dir.resolve("notes.png");
        Files.writeString(notImage, "not a picture");
        // Before each "Your own" click, the test writes here the path of the file it wants picked.
        Path answer = Path.of("target/zenity-answer");

        GameRun game = new GameRun(dir, loader -> {
            try {
                // Nitro+ is set by the test alone; nothing in the mod can turn it on.
                var plus = loader.loadClass("net.pridevan.api.NitroApi").getDeclaredField("plus");
                plus.setAccessible(true);
                plus.set(null, true);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        Files.writeString(answer, notImage.toString());
        game.send("join", "key RIGHT_SHIFT", "tick", "frame", "click Your own");
        // The pick is handled on the game's own thread, so await keeps sending frames until the
        // error label has been printed.
        game.await("Could not read that image");
        game.send("tick", "frame");
        Files.writeString(answer, bmp.toString());
        game.send("click Your own");
        game.await("[Your own sky (Nitro+): Uploaded]");
        game.send("click Custom Sky", "key ESCAPE", "tick", "frame");
        String out = game.close();

        assertTrue(out.contains("[Your own sky (Nitro+): Upload image]\n"), out);
        // After the failed read the label shows the error, while the sky settings printed above it
        // are unchanged by the attempt.
        assertTrue(out.contains("[Theme: Sunset]\n[Show sun, moon and stars: OFF]\n[Hide clouds: ON]\n[Darken at night: OFF]\n"
                + "[Spin speed: 0]\n[Your own sky (Nitro+): Could not read that image]\n"), out);
        assertTrue(out.contains("[Theme: Your image]"), out);
        // The fog 0.2 0.4 0.6 is 0x33, 0x66 and 0x99 divided by 255, the colour of the picture's
        // coloured row.
        assertTrue(out.contains("fog: 0.2 0.4 0.6 1\n" + PASS + "pridevan:dynamic/sky_custom, colour 1 1 1 1,"), out);
        BufferedImage saved = ImageIO.read(dir.resolve("config/pridevan-sky/custom.png").toFile());
        // The mask drops the alpha byte that getRGB includes.
        assertEquals(0x336699, saved.getRGB(0, 1) & 0xFFFFFF);
        // With Nitro+ on, the inactive reason appears in no frame.
        assertFalse(out.contains("Nitro+ only"), out);
    }
}
