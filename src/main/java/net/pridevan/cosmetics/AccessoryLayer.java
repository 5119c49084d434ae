/*
 * Draws a player's equipped cosmetics over the player model each frame: hat, wings, pet, a
 * miniature copy of the model, a jointed body outfit and shoes, in that order. The render method
 * first looks up the equipment through equippedFor. For each accessory it then saves the pose,
 * attaches it to a model part's transform, offsets it and passes it to draw, BlenderModels or
 * WingRig, and finally restores the pose. Wing flap phases carry over from frame to frame in the
 * static PHASES map, keyed by the render state's entity id.
 */
package net.pridevan.cosmetics;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_7920;
import net.pridevan.PrideVan;
import net.pridevan.api.NitroApi;

/** Renders the equipped cosmetics on the player model. */
public class AccessoryLayer extends class_3887<class_10055, class_591> {

  /**
   * The parent supplies the model that is later read back through method_17165 for the part
   * transforms.
   */
  public AccessoryLayer(class_3883<class_10055, class_591> parent) {
    super(parent);
  }

  /** Integrated flap phase per wings owner, so a change of flap rate doesn't make the
   *  flap jump. */
  private static final Map<Integer, double[]> PHASES = new HashMap<>();

  /**
   * Advances the stored flap phase for one id by the time elapsed since its last call and returns
   * it. Integrating the rate this way avoids computing the angle as time × rate. A new id starts
   * at id × 0.37 wrapped to one turn (id 10 gives 3.7 rad), so different owners don't flap in
   * step.
   */
  private static double advancePhase(int id, float rate) {
    long now = System.nanoTime();
    double[] st = PHASES.computeIfAbsent(id, k -> new double[] {k * 0.37 % (Math.PI * 2), now});
    // The step is capped at 0.1 s. At rate 2, a half-second gap advances the phase by 0.1 × 2π × 2
    // ≈ 1.26 rad instead of 6.28.
    double dt = Math.min(0.1, (now - st[1]) / 1e9);
    st[1] = now;
    // Wrapping at 1000 full turns keeps the value bounded and leaves it a whole multiple of 2π
    // away from the true phase, so any sine taken of it is unchanged.
    st[0] = (st[0] + dt * Math.PI * 2 * rate) % (Math.PI * 2 * 1000);
    // Pruning starts only past 256 entries. It then drops every id that has not advanced for more
    // than five seconds.
    if (PHASES.size() > 256) PHASES.entrySet().removeIf(e -> now - e.getValue()[1] > 5e9);
    return st[0];
  }

  @Override
  public void method_4199(
      class_4587 pose,
      class_11659 out,
      int light,
      class_10055 state,
      float yRot,
      float xRot) {
    // Nothing is drawn while PrideVan.benchOff is set, for a state flagged invisible, or when
    // no equipment is found.
    if (PrideVan.benchOff) return;
    if (state.field_53333) return; // invisible
    NitroApi.Equipped eq = equippedFor(state);
    if (eq == null) return;
    // Every accessory below takes its anchor transform from a part of this model.
    class_591 model = method_17165();

    // Hat: pinned to the head, only while the head slot is empty; some hats bob.
    Accessories.Item hat = Accessories.find("hat", eq.hat());
    // A hat needs both a known id and an empty item in field_55309. Glowing hats use the same
    // full-bright light value that BlenderModels uses for its glow pass.
    if (hat != null && state.field_55309.method_7960()) {
      pose.method_22903();
      model.field_3398.method_22703(pose);
      // The bob is an offset of ±0.03 that oscillates with field_53328 × 0.08.
      if (hat.bob())
        pose.method_46416(0, (float) Math.sin(state.field_53328 * 0.08) * 0.03f, 0);
      draw(out, pose, hat, hat.glow() ? 0xF000F0 : light);
      pose.method_22909();
    }

    // Wings: hidden while an elytra is worn. Rigged wings flap on the shared wing rig;
    // other wings use the two-pane mirror path.
    Accessories.Item wings = Accessories.find("wings", eq.wings());

    // Only items with a wing rig take this branch. The else branch repeats the elytra check, so
    // plain wings are hidden the same way.
    if (wings != null && wings.wing() != null
        && !state.field_53418.method_31574(class_1802.field_8833)) {
      // Motion is field_53451 scaled by 1.4 and clamped: 0.5 gives 0.7, and anything from about
      // 0.72 upward gives 1.
      float motion = Math.min(1f, state.field_53451 * 1.4f);
      // Flight mode from the two flight flags of the render state (0 when neither is set).
      int mode = state.field_53411 ? 1 : (state.field_53410 ? 2 : 0);
      // Motion and mode set both the flap rate and the pose, so the phase and the shape stay
      // consistent within one frame.
      double phase = advancePhase(state.field_53528, WingRig.rate(motion, mode));
      pose.method_22903();
      model.field_3391.method_22703(pose); // follow the body pitch
      WingRig.submit(
          out,
          pose,
          wings.wing(),
          WingRig.pose(phase, motion, mode),
          light);
      pose.method_22909();
    } else if (wings != null && !state.field_53418.method_31574(class_1802.field_8833)) {
      // While field_53411 is set, the flap is faster (0.45 instead of 0.09 per unit of
      // field_53328) and wider (±0.35 instead of ±0.12 rad).
      float flap =
          (float) Math.sin(state.field_53328 * (state.field_53411 ? 0.45 : 0.09))
              * (state.field_53411 ? 0.35f : 0.12f);
      // side takes only the values -1 and 1, one pass per wing, and each pass saves its own pose
      // so the two transforms stay independent.
      for (int side = -1; side <= 1; side += 2) {
        pose.method_22903();
        model.field_3391.method_22703(pose);
        // Each wing sits 0.075 to its side, 0.15625 up and 0.1375 along z from the body part's
        // origin.
        pose.method_46416(side * 1.2f / 16f, 0.125f + 0.03125f, 0.1375f);
        if (wings.blender()) {
          // Blender wing: scaled, and mirrored on the left side.
          float s = wings.scale();
          // A negative x scale on the left mirrors the same model, so no second model is needed.
          // draw leaves wing scaling to this line.
          pose.method_22905(side < 0 ? -s : s, s, s);
          draw(out, pose, wings, light);
          pose.method_22909();
        } else {
          // The outward tilt is 0.42 rad plus the flap, with its sign set by side so both wings
          // open away from the body.
          pose.method_22907(class_7833.field_40716.rotation(-side * (0.42f + flap)));
          pose.method_22907(class_7833.field_40718.rotation(side * 0.12f));
          // Mirroring after the rotations flips only the drawn geometry, not the angles already
          // applied.
          if (side < 0) pose.method_22905(-1, 1, 1);
          draw(out, pose, wings, wings.glow() ? 0xF000F0 : light);
          pose.method_22909();
        }
      }
    }

    // Pet: floats beside the body, bobbing and swaying.
    Accessories.Item pet = Accessories.find("pet", eq.pet());
    if (pet != null) {
      pose.method_22903();
      model.field_3391.method_22703(pose); // body lean
      // t is field_53328 / 20. The pet bobs by ±0.7/16 at frequency 2.1 and sways by ±0.17 rad at
      // frequency 0.7.
      float t = state.field_53328 / 20f;
      float bob = (float) Math.sin(t * 2.1f) * 0.7f;
      pose.method_46416(-11f / 16f, (-3f + bob) / 16f, 1f / 16f);
      pose.method_22907(class_7833.field_40716.rotation((float) Math.sin(t * 0.7f) * 0.17f));
      draw(out, pose, pet, light);
      pose.method_22909();
    }

    // Tiny-me companion: a scaled-down copy of the player model hovering beside them.
    if ("tiny_me".equals(eq.companion())) {
      pose.method_22903();
      float t = state.field_53328 / 20f;
      // Unlike the other accessories, this one follows no model part. It is offset 14/16 sideways
      // and (22 ± 0.6)/16 up from the layer's origin.
      pose.method_46416(
          -14f / 16f, (24f + (float) Math.sin(t * 1.8f) * 0.6f - 2f) / 16f, 1f / 16f);
      // Because scaling by 0.4 comes first, the following -1.5 shift amounts to -0.6 in unscaled
      // units.
      pose.method_22905(0.4f, 0.4f, 0.4f);
      pose.method_46416(0, -1.5f, 0);
      // The whole model is submitted again with this same state and a texture taken from
      // field_53520, so the copy mirrors the player's current pose.
      out.method_73489(
          method_17165(),
          state,
          pose,
          class_1921.method_23580(state.field_53520.comp_1626().comp_3627()),
          light,
          class_4608.field_21444,
          state.field_61821,
          null);
      pose.method_22909();
    }

    // Blender body outfit: each piece follows its own anchor bone, so parts move with
    // the player's head, arms and legs instead of sticking rigidly to the torso.
    Accessories.Item body = Accessories.find("body", eq.body());
    if (body != null && body.blender()) {
      // A null field_53520 counts as not slim.
      boolean slim = state.field_53520 != null
          && state.field_53520.comp_1629() == class_7920.field_41122;
      // Each row holds a bone anchor name as BlenderModels assigns them, the model part to follow,
      // and an x offset in sixteenths. ±0.5 for slim skins means ±1/32, and ±1 means ±1/16.
      Object[][] anchors = {
          {"@body", model.field_3391, 0f},
          {"@head", model.field_3398, 0f},
          {"@rightArm", model.field_3401, slim ? -0.5f : -1f},
          {"@leftArm", model.field_27433, slim ? 0.5f : 1f},
          {"@rightLeg", model.field_3392, 0f},
          {"@leftLeg", model.field_3397, 0f},
      };
      for (Object[] a : anchors) {
        String anchor = (String) a[0];
        // @body is always rendered. BlenderModels.render filters parts by anchor itself, so a
        // model with nothing on the body simply draws nothing there.
        if (!anchor.equals("@body") && !BlenderModels.hasAnchor(body.model(), anchor))
          continue; // skip anchors the model has no parts for
        pose.method_22903();
        ((class_630) a[1]).method_22703(pose);
        pose.method_46416(((float) a[2]) / 16f, 0, 0); // arm offset differs for slim skins
        // Scaling is applied after the anchor transform and offset, so the outfit grows about the
        // bone's pivot.
        if (body.scale() != 1f) pose.method_22905(body.scale(), body.scale(), body.scale());
        BlenderModels.render(out, pose, body.model(), light, anchor);
        pose.method_22909();
      }
    }

    // Shoes: drawn on each leg while the feet slot is empty.
    Accessories.Item shoes = Accessories.find("shoes", eq.shoes());
    // The same item is drawn once per leg, each time under that leg's transform.
    if (shoes != null && state.field_53420.method_7960()) {
      for (class_630 leg : new class_630[] {model.field_3397, model.field_3392}) {
        pose.method_22903();
        leg.method_22703(pose);
        draw(out, pose, shoes, light);
        pose.method_22909();
      }
    }
  }

  /**
   * Draws one item in one of three ways: as a BlenderModels model, as a set of voxel pieces, or as
   * a single model part with its own texture. The pose has already been placed by the caller.
   */
  private static void draw(class_11659 out, class_4587 pose, Accessories.Item item, int light) {
    if (item.blender()) {
      // Wings are scaled by the caller; everything else is scaled here.
      boolean selfScaled = "wings".equals(item.type());
      // The extra save happens only when scaling is applied, and the restore uses the same
      // condition, so the pose stack stays balanced.
      if (!selfScaled && item.scale() != 1f) {
        pose.method_22903();
        pose.method_22905(item.scale(), item.scale(), item.scale());
      }
      BlenderModels.render(out, pose, item.model(), light);
      if (!selfScaled && item.scale() != 1f) pose.method_22909();
      return;
    }
    if (item.vox()) {
      // Milliseconds are wrapped to one hour before conversion, giving 0 to 3600 seconds and
      // keeping the float precise enough for smooth animation.
      float secs = (System.nanoTime() / 1_000_000 % 3_600_000) / 1000f;
      class_1921 pixel = class_1921.method_23578(Accessories.white());
      int l = item.glow() ? 0xF000F0 : light;
      // Each piece is animated in place and drawn with the plain white texture tinted by its own
      // colour. Glow lights every piece at full brightness.
      for (Accessories.Piece piece : Accessories.pieces(item)) {
        Accessories.animate(piece, secs);
        out.method_73494(
            piece.root(),
            pose,
            pixel,
            l,
            class_4608.field_21444,
            null,
            false,
            false,
            piece.color(),
            null,
            0);
      }
    } else {
      // The part is animated on the same hour-wrapped clock as the voxel path, then drawn with the
      // item's own texture.
      class_630 part = Accessories.model(item);
      Accessories.animate(
          item, part, (System.nanoTime() / 1_000_000 % 3_600_000) / 1000f);
      out.method_73491(
          part,
          pose,
          class_1921.method_23578(Accessories.texture(item)),
          light,
          class_4608.field_21444,
          null);
    }
  }

  /**
   * Returns the equipment to draw for a render state. It returns null when there is no world or
   * when the id does not resolve to an entity of type class_742.
   */
  private static NitroApi.Equipped equippedFor(class_10055 state) {
    class_310 client = class_310.method_1551();
    // Our own avatar and the special preview id use the live local state instead of the server echo.
    if (state.field_53528 == -2147479406
        || (client.field_1724 != null && state.field_53528 == client.field_1724.method_5628())) {
      return Cosmetics.equipped();
    }
    if (client.field_1687 == null) return null;
    // Equipment for other entities is found in two steps: the entity by id in the world, then its
    // equipment through NitroApi keyed by method_5667.
    class_1297 e = client.field_1687.method_8469(state.field_53528);
    if (e instanceof class_742 p) return NitroApi.equipped(p.method_5667());
    return null;
  }
}
