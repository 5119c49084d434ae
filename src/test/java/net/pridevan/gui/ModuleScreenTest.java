/*
 * Drives the mod screen through clicks and checks the printed setting labels and the sky section
 * saved to config/pridevan.json. It also checks that a second run in the same directory shows the
 * saved values again.
 */
package net.pridevan.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.pridevan.GameRun;

class ModuleScreenTest {

    @TempDir
    Path dir;

    @Test
    void buttonsChangeSettingsAndChangesAreSaved() throws Exception {
        String[] script = {"join", "key RIGHT_SHIFT", "tick", "click Custom Sky", "click Theme", "click Hide",
                "click Spin", "click Spin", "click Your own", "frame", "tick"};
        String out = GameRun.run(dir, script);
        // Spin was clicked twice, so it shows 2. "Your own sky" stays inactive because Nitro+ is
        // off.
        assertTrue(out.contains("[Custom Sky: ON]\n[Theme: Night Stars]\n[Show sun, moon and stars: OFF]\n"
                + "[Hide clouds: OFF]\n[Darken at night: OFF]\n[Spin speed: 2]\n[Your own sky (Nitro+): Nitro+ only] (inactive)\n"), out);
        JsonObject sky = JsonParser.parseString(Files.readString(dir.resolve("config/pridevan.json")))
                .getAsJsonObject().getAsJsonObject("sky");
        // The saved object is compared as exact JSON text, so key order and the spin value written
        // as 2.0 are both part of the check.
        assertEquals("{\"enabled\":true,\"theme\":1,\"sunmoon\":false,\"clouds\":false,\"daynight\":false,\"spin2\":2.0}",
                sky.toString());

        // A restart shows the saved values; the slider wraps from its max back to its min.
        String again = GameRun.run(dir, "join", "key RIGHT_SHIFT", "tick", "click Spin", "click Spin", "click Spin",
                "click Spin", "click Spin", "click Spin", "click Spin", "click Spin", "frame", "click Spin", "frame");
        // The saved 2 plus eight clicks gives 10, the maximum shown; the single click after that
        // frame wraps it to 0.
        assertTrue(again.contains("[Theme: Night Stars]") && again.contains("[Spin speed: 10]"), again);
        // The cosmetics settings, all at their defaults, follow the sky section as the last lines
        // of the final frame.
        assertTrue(again.endsWith("[Spin speed: 0]\n[Your own sky (Nitro+): Nitro+ only] (inactive)\n[Cosmetics: ON]\n"
                + "[Hat: None]\n[Wings: None]\n[Pet: None]\n[Outfit: None]\n[Shoes: None]\n[Tiny me: OFF]\n"), again);
    }

    @Test
    void rightShiftOpensTheScreenOnlyInAWorld() throws Exception {
        // There is no join, so there is no world: the key is ignored and the one frame prints only
        // the title menu.
        String out = GameRun.run(dir, "key RIGHT_SHIFT", "tick", "frame");
        assertEquals("background: panorama\nscreen: Minecraft\n", out);
    }
}
