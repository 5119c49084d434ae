/*
 * The cosmetics catalogue, read once from assets/pridevan/cosmetics.json: items by type and id.
 * Each item says how AccessoryLayer draws it: a Blender model (blender, model, scale), voxel pieces
 * (vox, pieces with a box and a colour), a rigged wing (wing, parsed by WingRig.Spec.parse), or
 * plain boxes with a texture. glow draws it full-bright, bob makes a hat bob, and spin (degrees a
 * second about the vertical axis) is its motion; without one it stays in its rest pose.
 */
package net.pridevan.cosmetics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;

/** The catalogue of cosmetic items and the model parts they are drawn with. */
public final class Accessories {

    /** One catalogue entry; json holds the rest of its fields (boxes, pieces, texture, spin). */
    public record Item(String type, String model, boolean blender, boolean vox, boolean glow,
                       boolean bob, float scale, WingRig.Spec wing, JsonObject json) {
    }

    /** One voxel piece: a model part drawn in a colour, turning with its item's spin. */
    public record Piece(class_630 root, int color, float spin) {
    }

    private static final class_2960 WHITE = class_2960.method_60655("pridevan", "textures/white.png");
    private static Map<String, Map<String, Item>> catalogue;
    private static final Map<Item, class_630> MODELS = new HashMap<>();
    private static final Map<Item, List<Piece>> PIECES = new HashMap<>();

    private Accessories() {
    }

    private static Map<String, Map<String, Item>> catalogue() {
        if (catalogue != null) return catalogue;
        catalogue = new LinkedHashMap<>();
        JsonObject root = new Gson().fromJson(new InputStreamReader(
                Accessories.class.getResourceAsStream("/assets/pridevan/cosmetics.json"), StandardCharsets.UTF_8),
                JsonObject.class);
        for (String type : root.keySet()) {
            Map<String, Item> items = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject(type).entrySet()) {
                JsonObject j = e.getValue().getAsJsonObject();
                items.put(e.getKey(), new Item(type, j.has("model") ? j.get("model").getAsString() : null,
                        flag(j, "blender"), flag(j, "vox"), flag(j, "glow"), flag(j, "bob"),
                        j.has("scale") ? j.get("scale").getAsFloat() : 1f,
                        j.has("wing") ? WingRig.Spec.parse(j.getAsJsonObject("wing")) : null, j));
            }
            catalogue.put(type, items);
        }
        return catalogue;
    }

    private static boolean flag(JsonObject j, String key) {
        return j.has(key) && j.get(key).getAsBoolean();
    }

    /** The item of this type and id, or null for an unknown or null id. */
    public static Item find(String type, String id) {
        if (id == null) return null;
        return catalogue().getOrDefault(type, Map.of()).get(id);
    }

    /** The ids of every item of a type, in catalogue order. */
    public static Set<String> ids(String type) {
        return catalogue().getOrDefault(type, Map.of()).keySet();
    }

    /** A plain white texture, tinted by vertex colours. */
    public static class_2960 white() {
        return WHITE;
    }

    /** A plain item's texture. */
    public static class_2960 texture(Item item) {
        return class_2960.method_60655("pridevan", item.json().get("texture").getAsString());
    }

    /** A plain item's boxes, each [x, y, z, width, height, depth, u, v], as one model part. */
    public static class_630 model(Item item) {
        return MODELS.computeIfAbsent(item, i -> {
            class_5606 boxes = class_5606.method_32108();
            for (JsonElement e : i.json().getAsJsonArray("boxes")) {
                float[] b = floats(e);
                boxes.method_32101((int) b[6], (int) b[7]).method_32097(b[0], b[1], b[2], b[3], b[4], b[5]);
            }
            return bake(boxes);
        });
    }

    /** A vox item's pieces, each {"box": [x, y, z, width, height, depth], "color": "#rrggbb"}. */
    public static List<Piece> pieces(Item item) {
        return PIECES.computeIfAbsent(item, i -> {
            List<Piece> out = new ArrayList<>();
            for (JsonElement e : i.json().getAsJsonArray("pieces")) {
                JsonObject p = e.getAsJsonObject();
                float[] b = floats(p.get("box"));
                out.add(new Piece(bake(class_5606.method_32108().method_32097(b[0], b[1], b[2], b[3], b[4], b[5])),
                        0xFF000000 | Integer.parseInt(p.get("color").getAsString().substring(1), 16), spin(i)));
            }
            return out;
        });
    }

    private static class_630 bake(class_5606 boxes) {
        class_5609 data = new class_5609();
        data.method_32111().method_32117("item", boxes, class_5603.field_27701);
        return class_5607.method_32110(data, 16, 16).method_32109();
    }

    private static float[] floats(JsonElement array) {
        float[] out = new float[array.getAsJsonArray().size()];
        for (int i = 0; i < out.length; i++) out[i] = array.getAsJsonArray().get(i).getAsFloat();
        return out;
    }

    private static float spin(Item item) {
        return item.json().has("spin") ? item.json().get("spin").getAsFloat() : 0f;
    }

    /** Poses a piece for this time: turned by its spin, or at rest. */
    public static void animate(Piece piece, float secs) {
        turn(piece.root(), piece.spin(), secs);
    }

    /** Poses a plain item's part for this time: turned by its spin, or at rest. */
    public static void animate(Item item, class_630 part, float secs) {
        turn(part, spin(item), secs);
    }

    private static void turn(class_630 part, float degreesPerSecond, float secs) {
        part.field_3675 = (float) Math.toRadians(degreesPerSecond * secs % 360);
    }
}
