/*
 * Runs the launcher end to end, picks cosmetics through the mod screen and reads the printed
 * `player NAME: ` lines, one per frame for each player. It checks what is drawn on the local
 * player, Player, against another player, Other, and checks that the default cape is drawn as a
 * custom mesh.
 */
package net.pridevan.cosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.pridevan.GameRun;

class CosmeticsTest {

    private static final String WHITE = "pridevan:textures/white.png";

    @TempDir
    Path dir;

    /**
     * Returns the frame-th line (0-based) for that player without its prefix. The prefix is
     * "player " plus the name plus ": ", so 9 extra characters; for Player the cut is at 6 + 9 =
     * 15. orElseThrow fails the test when fewer frames were printed.
     */
    private static String player(String out, String name, int frame) {
        return out.lines().filter(l -> l.startsWith("player " + name + ": ")).skip(frame).findFirst().orElseThrow()
                .substring(name.length() + 9);
    }

    @Test
    void chosenCosmeticsAreDrawnOnTheLocalPlayerOnly() throws Exception {
        // The first frame follows one click on each slot. Afterwards Hat and Wings are clicked
        // between frames, so frames 1 to 4 show changed hat and wings choices.
        String out = GameRun.run(dir, "join", "key RIGHT_SHIFT", "tick", "click Hat", "click Wings", "click Pet",
                "click Outfit", "click Shoes", "click Tiny", "frame",
                "click Hat", "click Wings", "frame", "click Wings", "frame", "click Wings", "frame", "click Wings", "frame");
        String all = player(out, "Player", 0);
        String skin = "model class_591 minecraft:textures/entity/player/wide/steve.png";
        String outfit = "part 1 cuboids pridevan:model/models_outfit_json, part 1 cuboids pridevan:model/models_outfit_json_glow";
        // The whole line is compared, so any change in draw order or in the count of outfit pairs
        // (seven) or shoe parts (two) breaks it.
        assertEquals(skin + ", custom 264 vertices minecraft:textures/entity/player/cape.png"
                + ", part 2 cuboids pridevan:textures/cosmetics/top_hat.png"
                + ", custom 240 vertices " + WHITE
                + ", part 1 cuboids " + WHITE + " tint #60c060, part 1 cuboids " + WHITE + " tint #204020"
                + ", " + skin + (", " + outfit).repeat(7)
                + ", part 1 cuboids pridevan:textures/cosmetics/sneakers.png".repeat(2), all);
        // Halo (glowing vox hat) with feather, shard, Blender and plain wings in turn.
        assertTrue(player(out, "Player", 1).contains(" tint #ffe070, part 1 cuboids " + WHITE + " tint #ffe070, "
                + "part 1 cuboids " + WHITE + " tint #fff0a0, part 1 cuboids " + WHITE + " tint #fff0a0, custom 928 vertices " + WHITE), out);
        assertTrue(player(out, "Player", 2).contains("custom 576 vertices " + WHITE), out);
        assertTrue(player(out, "Player", 3).contains("part 1 cuboids pridevan:model/models_wings_json"
                + ", part 1 cuboids pridevan:model/models_wings_json".repeat(3) + ", part 1 cuboids " + WHITE), out);
        assertTrue(player(out, "Player", 4).contains("part 1 cuboids pridevan:textures/cosmetics/panes.png, part 1 cuboids pridevan:textures/cosmetics/panes.png, "), out);
        // Other is drawn with only its alex.png skin in all five frames, so none of the chosen
        // cosmetics reach another player.
        for (int i = 0; i < 5; i++) {
            assertEquals("model class_591 minecraft:textures/entity/player/wide/alex.png", player(out, "Other", i));
        }
    }

    @Test
    void capeIsTheClothCapeInPlaceOfTheFlatOne() throws Exception {
        // With no cosmetic chosen, the line holds only the skin followed by a 264-vertex custom
        // mesh using the cape texture.
        String out = GameRun.run(dir, "join", "frame");
        assertEquals("model class_591 minecraft:textures/entity/player/wide/steve.png, "
                + "custom 264 vertices minecraft:textures/entity/player/cape.png", player(out, "Player", 0));
    }
}
