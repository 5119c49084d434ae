/*
 * Starts the game through GameRun and drives it with one script of actions. It checks the log for
 * the mod's start message and for no mixin failure, then checks the printed frames: the title
 * menu, the world's sky, clouds and player, and finally the mod's screen.
 */
package net.pridevan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path dir;

    @Test
    void launcherStartsTheModAndAppliesItsMixins() throws Exception {
        GameRun game = new GameRun(dir, loader -> { });
        game.send("frame", "join", "tick 20", "frame", "key RIGHT_SHIFT", "tick", "frame");
        String out = game.close();
        assertTrue(game.log().contains("PrideVan initialised"), game.log());
        assertFalse(game.log().contains("Mixin apply failed"), game.log());
        // The first frame comes before join, so the output must open with the title menu's
        // panorama. The fog value is left unchecked because it follows the world.
        assertTrue(out.startsWith("background: panorama\nscreen: Minecraft\nfog: "), out);
        assertTrue(out.contains("sky: colour\n") && out.contains("clouds: fancy\n") && out.contains("player Player: "), out);
        // The tick hook ran the entrypoint's modules and opened their screen.
        assertTrue(out.contains("screen: PrideVan\n[FPS Boost: OFF]\n[Preset: Balanced]\n"), out);
    }
}
