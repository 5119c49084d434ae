/*
 * Calls the cosmetics classes directly instead of through the launcher. A client with one local
 * player is built once and ModuleManager is initialised; then each test renders into a fresh
 * recording queue (class_11659) and compares the strings it collected. The tests pin down Blender
 * model part order and glow passes, one-time logging of a broken model, lookup misses, wings and
 * cloth cape hidden under an elytra, and the defaults a wing spec fills in.
 */
package net.pridevan.cosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_746;
import net.minecraft.class_7920;
import net.minecraft.class_8685;
import net.pridevan.module.ModuleManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the cosmetics rest on, on the game stand-in without the launcher. */
class CosmeticRulesTest {

    /**
     * Runs once for the whole class. The client and the ModuleManager settings are shared by every
     * test here, so a test that changes a setting puts it back afterwards, as the wings test does
     * with option 0.
     */
    @BeforeAll
    static void client(@TempDir Path dir) {
        class_310 client = new class_310(dir);
        client.field_1724 = new class_746(1, "Player", null);
        ModuleManager.init();
    }

    /**
     * Renders one model file at the given anchor into a new queue and returns that queue's
     * submitted strings, so an empty list means nothing was drawn.
     */
    private static List<String> render(String path, String anchor) {
        class_11659 queue = new class_11659();
        BlenderModels.render(queue, new class_4587(), path, 0, anchor);
        return queue.submitted;
    }

    @Test
    void blenderModelPutsParentsFirstAndChildrenInheritTheirAnchor() {
        // The plume is listed before its parent @head; it must follow @head, not the body.
        assertEquals(4, render("models/outfit.json", "@head").size());
        // Had the plume followed the body instead, its draws would be in this @body list rather
        // than in the four @head entries.
        assertEquals(List.of("part 1 cuboids pridevan:model/models_outfit_json",
                "part 1 cuboids pridevan:model/models_outfit_json_glow"), render("models/outfit.json", "@body"));
        // No pixel of the wings texture is in the glow band, so there is no glow pass.
        assertEquals(List.of("part 1 cuboids pridevan:model/models_wings_json",
                "part 1 cuboids pridevan:model/models_wings_json"), render("models/wings.json", "@body"));
    }

    @Test
    void brokenBlenderModelIsTriedOnce() {
        // System.err is swapped for a buffer so the load error can be counted. It is restored in
        // finally, so a failed assert cannot leave later tests writing into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // The model is rendered twice and yields nothing both times.
            assertEquals(List.of(), render("models/broken.json", "@body"));
            assertEquals(List.of(), render("models/broken.json", "@body"));
        } finally {
            System.setErr(err);
        }
        // split gives one more piece than there are matches, so 2 means the message appeared
        // exactly once across the two renders.
        assertEquals(2, log.toString().split("Could not load model models/broken.json").length);
    }

    @Test
    void unknownOrEmptyIdFindsNothing() {
        // Covers an unknown id, a null id and an id looked up under the cape kind, and each must
        // give null.
        assertNull(Accessories.find("hat", "crown"));
        assertNull(Accessories.find("hat", null));
        assertNull(Accessories.find("cape", "top_hat"));
    }

    @Test
    void wingsAreHiddenUnderAnElytra() {
        Cosmetics cosmetics = ModuleManager.COSMETICS;
        AccessoryLayer layer = new AccessoryLayer(class_591::new);
        class_10055 state = new class_10055();
        state.field_53528 = 1;
        for (String wings : List.of("bat", "panes")) {
            // Picks the wings option by its position in the options array.
            cosmetics.wings.set(List.of(cosmetics.wings.options).indexOf(wings));
            for (boolean elytra : new boolean[] {false, true}) {
                state.field_53418 = elytra ? new class_1799(class_1802.field_8833) : class_1799.field_8037;
                class_11659 queue = new class_11659();
                layer.method_4199(new class_4587(), queue, 0, state, 0, 0);
                // The expected count is none under an elytra; otherwise bat wings give 1
                // submission and panes give 2.
                assertEquals(elytra ? 0 : wings.equals("bat") ? 1 : 2, queue.submitted.size(), wings + " " + queue.submitted);
            }
        }
        // Puts wings back to None (index 0) because ModuleManager.COSMETICS is shared with the
        // other tests in this class.
        cosmetics.wings.set(0);
    }

    @Test
    void wingSpecFallsBackToItsFirstColourAndFeathers() {
        // Only c1 is given. The expected spec shows the other three colour slots copied from it
        // with full alpha, so 0x336699 becomes 0xFF336699, while style "feather", 0xFFE8E0D0, both
        // flags false and 1f are the defaults.
        WingRig.Spec spec = WingRig.Spec.parse(JsonParser.parseString("{\"c1\": \"#336699\"}").getAsJsonObject());
        assertEquals(new WingRig.Spec("feather", 0xFF336699, 0xFF336699, 0xFF336699, 0xFF336699, 0xFFE8E0D0,
                false, false, 1f), spec);
    }

    @Test
    void clothCapeNeedsACapeAndNoElytra() {
        class_2960 body = class_2960.method_60655("minecraft", "skin.png");
        class_10055 state = new class_10055();
        // field_53532 stays true for all three calls, so it is not what stops the cape.
        state.field_53532 = true;
        // First case: a skin with no cape texture, since the second argument is null.
        state.field_53520 = new class_8685(new class_8685.TextureAsset(body), null, class_7920.field_41123);
        class_11659 queue = new class_11659();
        ClothCape.submit(new class_4587(), queue, 0, state, new class_591());
        state.field_53520 = new class_8685(new class_8685.TextureAsset(body), new class_8685.TextureAsset(body),
                class_7920.field_41123);
        // Second case: a cape texture is present, but the stack is class_1802.field_8833, as in
        // the wings test.
        state.field_53418 = new class_1799(class_1802.field_8833);
        ClothCape.submit(new class_4587(), queue, 0, state, new class_591());
        state.field_53418 = class_1799.field_8037;
        // Third case: the stack is empty again and field_53333 is set, which must also suppress
        // the cape.
        state.field_53333 = true;
        ClothCape.submit(new class_4587(), queue, 0, state, new class_591());
        // One queue collects all three calls, so an empty list shows that none of them submitted
        // anything.
        assertTrue(queue.submitted.isEmpty(), queue.submitted.toString());
    }
}
