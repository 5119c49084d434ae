/*
 * Each `options` action prints the video settings as key:value lines. The tests check FPS Boost
 * against them: OWN holds the user's values, BALANCED and MAX the two presets. Turning the boost
 * off must bring OWN back, including after a restart in the same directory, and lower values the
 * user set must survive a preset.
 */
package net.pridevan.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.pridevan.GameRun;

class FpsBoostTest {

    private static final String OWN = "graphicsMode:fancy\nrenderDistance:12\nsimulationDistance:12\n"
            + "entityDistanceScaling:1.0\nbiomeBlendRadius:2\nparticles:all\nrenderClouds:fancy\n"
            + "entityShadows:true\nenableVsync:true\nmaxFps:120\n";
    private static final String BALANCED = "graphicsMode:fancy\nrenderDistance:12\nsimulationDistance:12\n"
            + "entityDistanceScaling:0.75\nbiomeBlendRadius:1\nparticles:decreased\nrenderClouds:fast\n"
            + "entityShadows:false\nenableVsync:false\nmaxFps:260\n";
    private static final String MAX = "graphicsMode:fast\nrenderDistance:8\nsimulationDistance:6\n"
            + "entityDistanceScaling:0.5\nbiomeBlendRadius:0\nparticles:minimal\nrenderClouds:off\n"
            + "entityShadows:false\nenableVsync:false\nmaxFps:260\n";

    @TempDir
    Path dir;

    @Test
    void boostSurvivesARestartAndTurningItOffBringsBackOwnValues() throws Exception {
        // `options` prints three times here: before the boost (OWN), after turning it on with
        // Balanced (BALANCED), and after one Preset click (MAX).
        String first = GameRun.run(dir, "join", "options", "key RIGHT_SHIFT", "tick", "click FPS Boost", "tick",
                "options", "click Preset", "tick", "options");
        assertEquals(OWN + BALANCED + MAX, first);

        // This second run uses the same directory. Its first printout is MAX, so the boost and
        // preset survived the restart; one click on FPS Boost turns it off and OWN returns.
        String second = GameRun.run(dir, "join", "options", "key RIGHT_SHIFT", "tick", "click FPS Boost", "tick",
                "options");
        assertEquals(MAX + OWN, second);
        // Once the boost is off, no "saved" entry is left in the config.
        assertFalse(Files.readString(dir.resolve("config/pridevan.json")).contains("saved"));
    }

    @Test
    void presetChangeStartsFromOwnValuesAndLowerOwnValuesStay() throws Exception {
        // Render distance 5 and entity scaling 0.4 are below both presets (MAX would give 8 and
        // 0.5), so they stay as the user set them.
        Files.writeString(dir.resolve("options.txt"), "renderDistance:5\nentityDistanceScaling:0.4\n");
        String out = GameRun.run(dir, "join", "key RIGHT_SHIFT", "tick", "click FPS Boost", "click Preset", "tick",
                "options", "click Preset", "tick", "options");
        assertTrue(out.startsWith("graphicsMode:fast\nrenderDistance:5\nsimulationDistance:6\nentityDistanceScaling:0.4\n"), out);
        // Back on Balanced, the Max FPS caps are gone: graphics and simulation are the user's again.
        assertTrue(out.endsWith("graphicsMode:fancy\nrenderDistance:5\nsimulationDistance:12\nentityDistanceScaling:0.4\n"
                + "biomeBlendRadius:1\nparticles:decreased\nrenderClouds:fast\nentityShadows:false\nenableVsync:false\nmaxFps:260\n"), out);
    }

    @Test
    void distanceCapOffKeepsRenderDistance() throws Exception {
        // With Cap clicked first, MAX still switches graphics to fast but leaves render and
        // simulation distance at the user's 12 instead of 8 and 6.
        String out = GameRun.run(dir, "join", "key RIGHT_SHIFT", "tick", "click Cap", "click Preset",
                "click FPS Boost", "tick", "options");
        assertTrue(out.startsWith("graphicsMode:fast\nrenderDistance:12\nsimulationDistance:12\n"), out);
    }
}
