/*
 * Loads a model described in a JSON resource into bones, textured boxes and one keyframed clip,
 * and draws it under the pose the caller provides. load parses each path once: it orders bones so
 * parents come first, converts every position and rotation from export space, splits the texture
 * into a lit base and an optional glow layer, and caches the result in MODELS. Any failure records
 * the path in FAILED. Each render call computes every bone's world matrix for the current time and
 * draws only the boxes whose bone follows the requested anchor. Callers therefore draw one anchor
 * at a time under the matching player-model part.
 */
package net.pridevan.cosmetics;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_11659;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;
import net.pridevan.PrideVan;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Loads exported Blender models from the jar: their armature becomes a bone tree posed with
 * per-frame keyframe tracks.
 */
public final class BlenderModels {

  private BlenderModels() {}

  /**
   * parent is an index into the same bone list, or -1 for a root. anchor names the player part
   * that this bone and all its descendants follow.
   */
  private record Bone(String name, int parent, float[] position, float[] rotation, String anchor) {}

  /**
   * bone is the index of the owning bone. position and rotation place the baked part relative to
   * that bone.
   */
  private record Cube(int bone, float[] position, float[] rotation, class_630 part) {}

  /**
   * tracks is indexed like bones, and a null entry leaves that bone at its rest position and
   * rotation. glow is null when the texture has no glow pixels.
   */
  private record Model(
      List<Bone> bones,
      List<Cube> cubes,
      float len,
      int fps,
      float[][][] tracks,
      class_2960 tex,
      class_2960 glow) {}

  /**
   * Both maps are keyed by resource path. A path recorded in FAILED is never loaded again.
   */
  private static final Map<String, Model> MODELS = new HashMap<>();
  private static final Map<String, Boolean> FAILED = new HashMap<>();

  private static float[] floats(JsonArray a) {
    float[] out = new float[a.size()];
    for (int i = 0; i < out.length; i++) out[i] = a.get(i).getAsFloat();
    return out;
  }

  // Export space into Minecraft space: the z axis is flipped.
  private static float[] pos(float[] v) {
    // For example, (1, 2, 3) becomes (1, 2, -3).
    return new float[] {v[0], v[1], -v[2]};
  }

  /**
   * For example, (0.1, 0.2, 0.3, 0.9) becomes (-0.1, -0.2, 0.3, 0.9).
   */
  private static float[] quat(float[] v) {
    // Basis flip has det=-1 (mirror); the conjugate rotation is -x, -y, +z, +w.
    return new float[] {-v[0], -v[1], v[2], v[3]};
  }

  private static Model load(String path) {
    // Any exception while reading or parsing below reaches the catch, which logs it and records
    // the path. A broken model therefore costs only one attempt.
    if (FAILED.containsKey(path)) return null;
    Model hit = MODELS.get(path);
    if (hit != null) return hit;
    try (InputStream in = BlenderModels.class.getResourceAsStream("/assets/pridevan/" + path)) {
      JsonObject j =
          new Gson()
              .fromJson(
                  new InputStreamReader(in, StandardCharsets.UTF_8),
                  JsonObject.class);
      // Texture width and height are passed to the baked parts so their UV offsets land on the
      // right pixels.
      int tw = j.get("tw").getAsInt(), th = j.get("th").getAsInt();

      // Bones in parent-first order, so every parent is indexed before its children.
      List<JsonObject> raw = new ArrayList<>();
      for (JsonElement e : j.getAsJsonArray("bones")) raw.add(e.getAsJsonObject());
      List<Bone> bones = new ArrayList<>();
      Map<String, Integer> idx = new HashMap<>();
      // Each pass takes the first remaining bone whose parent is null or already placed. With [arm
      // (parent body), body (no parent)], the first pass takes body as index 0 and the second
      // takes arm with parent 0. If no bone qualifies, pick stays 0 and that bone is taken anyway,
      // and its unknown parent resolves to -1.
      while (!raw.isEmpty()) {
        int pick = 0;
        for (int i = 0; i < raw.size(); i++) {
          JsonObject b = raw.get(i);
          if (b.get("parent").isJsonNull() || idx.containsKey(b.get("parent").getAsString())) {
            pick = i;
            break;
          }
        }
        JsonObject b = raw.remove(pick);
        int parent =
            b.get("parent").isJsonNull() ? -1 : idx.getOrDefault(b.get("parent").getAsString(), -1);
        // A bone names the player-model anchor it follows, inherited by its children.
        String n = b.get("n").getAsString();
        // A root named @head anchors to @head and its children inherit @head. A root with any name
        // not starting with @ anchors to @body.
        String anchor =
            parent >= 0
                ? bones.get(parent).anchor()
                : (n.startsWith("@") ? n : "@body"); // unannotated bones anchor to the body
        // A later bone with the same name replaces the earlier entry in idx, so children, cubes
        // and tracks then bind to the last one placed.
        idx.put(n, bones.size());
        bones.add(
            new Bone(
                n,
                parent,
                pos(floats(b.getAsJsonArray("p"))),
                quat(floats(b.getAsJsonArray("q"))),
                anchor));
      }

      List<Cube> cubes = new ArrayList<>();
      for (JsonElement e : j.getAsJsonArray("cubes")) {
        JsonObject c = e.getAsJsonObject();
        float[] s = floats(c.getAsJsonArray("s")),
            cc = pos(floats(c.getAsJsonArray("c"))),
            uv = floats(c.getAsJsonArray("uv"));
        class_5609 data = new class_5609();
        // Each cube becomes a single box centred on c with size s; a box of size 4 centred at x 2
        // spans 0 to 4. The UV offset is truncated to whole pixels.
        data.method_32111()
            .method_32117(
                "c",
                class_5606.method_32108()
                    .method_32101((int) uv[0], (int) uv[1])
                    .method_32097(
                        cc[0] - s[0] / 2,
                        cc[1] - s[1] / 2,
                        cc[2] - s[2] / 2,
                        s[0],
                        s[1],
                        s[2]),
                class_5603.field_27701);
        class_5607 baked = class_5607.method_32110(data, tw, th);
        // A cube whose bone name is unknown is attached to bone 0.
        cubes.add(
            new Cube(
                idx.getOrDefault(c.get("bone").getAsString(), 0),
                pos(floats(c.getAsJsonArray("p"))),
                quat(floats(c.getAsJsonArray("q"))),
                baked.method_32109()));
      }

      // Idle clip (or the first clip): per-bone position + quaternion keyframes in Minecraft space.
      float len = 1f;
      int fps = 24;
      float[][][] tracks = new float[bones.size()][][];
      JsonObject clips = j.getAsJsonObject("clips");
      if (clips != null && !clips.isEmpty()) {
        // The idle clip is preferred. Otherwise the first key in the clips object's iteration
        // order is used.
        JsonObject clip =
            clips.has("idle")
                ? clips.getAsJsonObject("idle")
                : clips.get(clips.keySet().iterator().next()).getAsJsonObject();
        len = clip.get("len").getAsFloat();
        fps = clip.get("fps").getAsInt();
        // Tracks that name unknown bones are skipped. Each frame holds seven numbers, position x,
        // y, z followed by quaternion x, y, z, w, converted the same way as the rest pose.
        for (var t : clip.getAsJsonObject("tracks").entrySet()) {
          Integer bi = idx.get(t.getKey());
          if (bi == null) continue;
          JsonArray frames = t.getValue().getAsJsonArray();
          float[][] keys = new float[frames.size()][];
          for (int f = 0; f < keys.length; f++) {
            float[] k = floats(frames.get(f).getAsJsonArray());
            float[] p = pos(new float[] {k[0], k[1], k[2]});
            float[] q = quat(new float[] {k[3], k[4], k[5], k[6]});
            keys[f] = new float[] {p[0], p[1], p[2], q[0], q[1], q[2], q[3]};
          }
          tracks[bi] = keys;
        }
      }

      // The model texture is split in two: pixels with alpha between 150 and 230 form an
      // unlit glow layer, the rest the lit base layer.
      String id = path.replaceAll("[^a-z0-9_]", "_");
      class_2960 tex = class_2960.method_60655("pridevan", "model/" + id);
      class_2960 glow = class_2960.method_60655("pridevan", "model/" + id + "_glow");
      try (InputStream img =
          BlenderModels.class.getResourceAsStream(
              "/assets/pridevan/" + j.get("tex").getAsString())) {
        class_1011 src = class_1011.method_4309(img);
        class_1011 base = new class_1011(src.method_4307(), src.method_4323(), true);
        class_1011 glowImage = new class_1011(src.method_4307(), src.method_4323(), true);
        boolean anyGlow = false;
        for (int y = 0; y < src.method_4323(); y++)
          for (int x = 0; x < src.method_4307(); x++) {
            int p = src.method_61940(x, y), a = p >>> 24;
            // glow pixels go to the glow layer; nearly transparent ones (<26) are cleared
            // from the base layer, everything else becomes opaque
            boolean g = a > 150 && a < 230;
            anyGlow |= g;
            base.method_61941(x, y, g ? 0 : ((p | 0xFF000000) & (a < 26 ? 0xFFFFFF : 0xFFFFFFFF)));
            glowImage.method_61941(x, y, g ? (p | 0xFF000000) : 0);
          }
        // The source image is closed once copied. base, and glowImage when it is used, are handed to
        // the texture manager.
        src.close();
        class_1060 tm = class_310.method_1551().method_1531();
        tm.method_4616(tex, new class_1043(() -> "nitro_model_" + id, base));
        // When no pixel qualified, the glow image is closed and glow becomes null, which tells
        // render to skip the second pass.
        if (anyGlow) tm.method_4616(glow, new class_1043(() -> "nitro_model_glow_" + id, glowImage));
        else { glowImage.close(); glow = null; }
      }
      Model m = new Model(bones, cubes, len, fps, tracks, tex, glow);
      MODELS.put(path, m);
      return m;
    } catch (Exception e) {
      PrideVan.LOG.warn("Could not load model {}", path, e);
      FAILED.put(path, true);
      return null;
    }
  }

  /** Renders the model parts that belong to the body anchor. */
  public static void render(
      class_11659 collector, class_4587 pose, String path, int light) {
    // Delegates to the anchor-filtered overload with @body.
    render(collector, pose, path, light, "@body");
  }

  /** True when the model has any part that belongs to the given anchor. */
  public static boolean hasAnchor(String path, String anchor) {
    // Calling this may trigger the model's first load. Only bones are checked, so a bone with this
    // anchor but no cubes still counts.
    Model m = load(path);
    if (m == null) return false;
    for (Bone b : m.bones) if (b.anchor().equals(anchor)) return true;
    return false;
  }

  /** Renders only the model parts that belong to one player anchor bone. */
  public static void render(
      class_11659 collector, class_4587 pose, String path, int light, String anchor) {
    Model m = load(path);
    if (m == null) return;
    // The same hour-wrapped millisecond clock as the other cosmetic animations is used here.
    float secs = (System.nanoTime() / 1_000_000 % 3_600_000) / 1000f;
    int n = m.bones.size();
    Matrix4f[] world = new Matrix4f[n];
    // frame is the clip time measured in frames. With secs 3.3, len 1.5 and fps 24, the clip time
    // is 0.3 and frame is 7.2. The double modulo keeps the value non-negative.
    float frame = (secs % m.len + m.len) % m.len * m.fps;
    for (int i = 0; i < n; i++) {
      Bone b = m.bones.get(i);
      float px = b.position[0], py = b.position[1], pz = b.position[2];
      Quaternionf q =
          new Quaternionf(b.rotation[0], b.rotation[1], b.rotation[2], b.rotation[3]);
      float[][] tr = m.tracks[i];
      if (tr != null && tr.length > 0) {
        // Keys are picked by the whole frame index wrapped to the track length, and the last key
        // blends back into the first. At frame 7.2 with 10 keys, f0 is 7, f1 is 8 and t is 0.2.
        // Rotation is blended by normalized linear interpolation.
        int f0 = (int) Math.floor(frame) % tr.length, f1 = (f0 + 1) % tr.length;
        float t = frame - (float) Math.floor(frame);
        float[] a = tr[f0], bf = tr[f1];
        px = a[0] + (bf[0] - a[0]) * t;
        py = a[1] + (bf[1] - a[1]) * t;
        pz = a[2] + (bf[2] - a[2]) * t;
        q =
            new Quaternionf(a[3], a[4], a[5], a[6])
                .nlerp(new Quaternionf(bf[3], bf[4], bf[5], bf[6]), t);
      }
      // Root anchor bones sit at the identity (they stand for the player parts); their
      // children author their own translation/rotation over that.
      Matrix4f local =
          b.parent < 0 && b.name.startsWith("@")
              ? new Matrix4f()
              : new Matrix4f().translation(px / 16f, py / 16f, pz / 16f).rotate(q);
      // Local positions are in sixteenths and are divided by 16. A parent's world matrix is always
      // ready here because load stores bones parent-first.
      world[i] = b.parent >= 0 ? new Matrix4f(world[b.parent]).mul(local) : local;
    }
    // Two passes: the lit base layer and, if present, a full-bright glow layer.
    class_1921 lit = class_1921.method_23578(m.tex);
    class_1921 unlit = m.glow != null ? class_1921.method_23578(m.glow) : null;
    for (Cube c : m.cubes) {
      // Boxes whose bone follows a different anchor are skipped. They are drawn by another call
      // made with that anchor and its pose.
      if (!m.bones.get(c.bone).anchor.equals(anchor)) continue;
      pose.method_22903();
      // The box's own offset and rotation are applied on top of its bone's world matrix.
      pose.method_34425(world[c.bone]);
      pose.method_34425(
          new Matrix4f()
              .translation(c.position[0] / 16f, c.position[1] / 16f, c.position[2] / 16f)
              .rotate(new Quaternionf(c.rotation[0], c.rotation[1], c.rotation[2], c.rotation[3])));
      collector.method_73491(
          c.part, pose, lit, light, class_4608.field_21444, null);
      // The glow pass draws the same part again at full brightness with the glow texture, whose
      // non-glow pixels are all zero and so fully transparent.
      if (unlit != null)
        collector.method_73491(
            c.part,
            pose,
            unlit,
            0xF000F0,
            class_4608.field_21444,
            null);
      pose.method_22909();
    }
  }
}
