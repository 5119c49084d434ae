/*
 * Computes wing meshes as plain float triangles and submits them. pose turns a phase, a factor f
 * and a mode into four joint angles, and Spec.parse reads colours and options from JSON. build
 * lays out 2D bone points and adds triangles through an Out, which lifts each point into 3D and
 * stores its position with its colour. submit runs build once per side, derives one normal per
 * triangle and emits each triangle as a four-vertex quad. No state is kept between calls; each
 * build returns a new list.
 */
package net.pridevan.cosmetics;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_11659;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4608;

/**
 * Procedural wing geometry. A wing is a chain of bones posed by a phase
 * value; "bat" wings get a membrane between fingers, other kinds are built
 * from feathers ("shard" gives pointed ones). The result is a list of
 * vertex-coloured triangles for both sides.
 */
public final class WingRig {

    /**
     * The factor that converts degrees to radians.
     */
    private static final double D = Math.PI / 180.0;

    private WingRig() {
    }

    public record Spec(String kind, int c1, int c2, int c3, int bone, int claw,
                       boolean spikes, boolean glow, float span) {
        static Spec parse(JsonObject j) {
            // c1 is read first because c2, c3 and bone fall back to it. claw has its own default,
            // kind defaults to "feather" and span to 1.
            int c1 = hex(j, "c1", 0xFFFFFFFF);
            return new Spec(
                    j.has("kind") ? j.get("kind").getAsString() : "feather",
                    c1,
                    hex(j, "c2", c1),
                    hex(j, "c3", c1),
                    hex(j, "bone", c1),
                    hex(j, "claw", 0xFFE8E0D0),
                    j.has("spikes") && j.get("spikes").getAsBoolean(),
                    j.has("glow") && j.get("glow").getAsBoolean(),
                    j.has("span") ? j.get("span").getAsFloat() : 1.0F);
        }

        // Parses a "#rrggbb" string as an opaque colour.
        private static int hex(JsonObject j, String k, int fb) {
            // substring(1) drops the first character and the rest is parsed as hex, then alpha is
            // forced to 0xFF, so "#336699" gives 0xFF336699. Text that is not hex makes parseInt
            // throw NumberFormatException.
            return j.has(k) ? 0xFF000000
                    | Integer.parseInt(j.get(k).getAsString().substring(1), 16) : fb;
        }
    }

    public record Pose(float sweep, float lift, float elbow, float wrist) {
    }

    public static Pose pose(double phase, float f, int mode) {
        // Mode 1 uses fixed amplitudes, while other modes scale with f. For example, mode 0 with f
        // 0.5 gives sweep 24 and bank 11.5.
        float sweep = mode == 1 ? 8.0F : 16.0F + 16.0F * f;
        float bank = mode == 1 ? 4.0F : 9.0F + 5.0F * f;
        // The sweep angle swings between the base and base+sweep: from 26 to 50 degrees in that
        // example. Mode 2 shifts the whole range up by 24.
        float s = (mode == 1 ? 62 : 26) + sweep * 0.5F * (1.0F + (float) Math.sin(phase));
        if (mode == 2) {
            s += 24.0F;
        }
        // lift, elbow and wrist follow the same phase delayed by 0.5, 1.0 and 1.7 radians, so each
        // joint trails the one before it.
        return new Pose(s,
                bank * (float) Math.sin(phase - 0.5),
                9.0F * (float) Math.sin(phase - 1.0),
                13.0F * (float) Math.sin(phase - 1.7));
    }

    public static float rate(float f, int mode) {
        // Mode 1 returns a constant 2.2. Other modes run from 0.42 at f 0 to 1.77 at f 1.
        return mode == 1 ? 2.2F : 0.42F + 1.35F * f;
    }

    private static float[] dirUp(double a) {
        // dirUp and dirDn are unit vectors at a degrees that differ only in the sign of y. For
        // positive a, dirUp points toward negative y and dirDn toward positive y.
        return new float[]{(float) Math.cos(a * D), (float) -Math.sin(a * D)};
    }

    private static float[] dirDn(double a) {
        return new float[]{(float) Math.cos(a * D), (float) Math.sin(a * D)};
    }

    private static float[] at(float[] p, float[] d, float l) {
        return new float[]{p[0] + d[0] * l, p[1] + d[1] * l};
    }

    private static float[] lerp(float[] a, float[] b, float t) {
        return new float[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    private static float[] rgb(int c) {
        // The alpha byte is ignored, and each channel is mapped to 0..1.
        return new float[]{((c >> 16) & 255) / 255.0F, ((c >> 8) & 255) / 255.0F, (c & 255) / 255.0F};
    }

    private static float[] mix(float[] a, float[] b, float t) {
        return new float[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2] + (b[2] - a[2]) * t};
    }

    private static float[] mul(float[] c, float k) {
        return new float[]{c[0] * k, c[1] * k, c[2] * k};
    }

    private static final class Out {
        final List<float[]> tris = new ArrayList<>();
        /**
         * k scales the 2D points and side, 1 or -1, mirrors x.
         */
        final float k, side;
        // Cosine and sine of the lift and sweep angles.
        final float cl, sl, cs, ss;

        Out(float k, float side, Pose p) {
            this.k = k;
            this.side = side;
            double lt = p.lift() * D, sw = p.sweep() * D;
            cl = (float) Math.cos(lt);
            sl = (float) Math.sin(lt);
            cs = (float) Math.cos(sw);
            ss = (float) Math.sin(sw);
        }

        // Scales a 2D wing point, rotates it by the lift in the wing plane,
        // then by the sweep into depth, and places it at the shoulder.
        float[] w3(float[] q, float z0) {
            float x = q[0] * k, y = q[1] * k;
            float x1 = x * cl + y * sl;
            float y1 = -x * sl + y * cl;
            float x2 = x1 * cs - z0 * ss;
            float z2 = x1 * ss + z0 * cs;
            // side multiplies both the 1.6 shoulder offset and the rotated x, so the -1 wing
            // mirrors the +1 wing across x = 0. z0 is a depth layer that the sweep rotation mixes
            // into x and z.
            return new float[]{side * 1.6F + side * x2, 1.8F + y1, 2.3F + z2};
        }

        void tri(float[] a, float[] b, float[] c, float[] ca, float[] cb, float[] cc, float z0) {
            float[] A = w3(a, z0), B = w3(b, z0), C = w3(c, z0);
            // Each triangle is 18 floats: three xyz positions followed by three rgb colours.
            // submit reads the colours at offset 9 + vertex*3.
            tris.add(new float[]{A[0], A[1], A[2], B[0], B[1], B[2], C[0], C[1], C[2],
                    ca[0], ca[1], ca[2], cb[0], cb[1], cb[2], cc[0], cc[1], cc[2]});
        }

        void quad(float[] a, float[] b, float[] c, float[] d, float[] ca, float[] cb, float[] cc, float[] cd, float z0) {
            tri(a, b, c, ca, cb, cc, z0);
            // The split runs along the a–c diagonal, so the four corners must be given in order
            // around the outline.
            tri(a, c, d, ca, cc, cd, z0);
        }

        // A bar from a to b of width w, narrowing to 60% at b.
        void rod(float[] a, float[] b, float w, float[] col, float z0) {
            float dx = b[0] - a[0], dy = b[1] - a[1];
            // The length is floored at 0.0001 so that coincident ends don't divide by zero. Such a
            // rod has zero area and submit drops it.
            float l = (float) Math.max(0.0001, Math.hypot(dx, dy));
            // (nx, ny) is the left-hand perpendicular scaled to half the width, w/2.
            float nx = -dy / l * w / 2, ny = dx / l * w / 2;
            quad(new float[]{a[0] + nx, a[1] + ny}, new float[]{b[0] + nx * 0.6F, b[1] + ny * 0.6F},
                    new float[]{b[0] - nx * 0.6F, b[1] - ny * 0.6F},
                    new float[]{a[0] - nx, a[1] - ny}, col, col, col, col, z0);
        }
    }

    /** side is 1 or -1 and mirrors the wing along x. */
    static List<float[]> build(Spec spec, int side, Pose p) {
        // The wing scale is span * 1.3, so the default span of 1 gives 1.3.
        Out out = new Out(spec.span() * 1.3F, side, p);
        float[] c1 = rgb(spec.c1()), c2 = rgb(spec.c2()), c3 = rgb(spec.c3()), cb = rgb(spec.bone());
        final float z = 0.0F;
        float[] S = {0, 0};
        if ("bat".equals(spec.kind())) {
            // Shoulder, elbow, wrist and three fingers fanning from the wrist.
            float[] E = at(S, dirUp(52.0F + p.elbow()), 7.0F);
            float[] W = at(E, dirUp(30.0F + p.wrist()), 9.0F);
            float fan = p.wrist() * 0.5F;
            float[][] fing = {{2, 14}, {38, 13.5F}, {74, 12}};
            float[][] T = new float[3][];
            for (int i = 0; i < 3; i++) {
                // The fingers spread by half the wrist angle times 0.3, 0.65 and 1.0, so the last
                // finger moves most. Their lengths are 14, 13.5 and 12.
                T[i] = at(W, dirDn(fing[i][0] + fan * (0.3F + 0.35F * i)), fing[i][1]);
            }
            // A fixed point where the rim ends and the inner panel closes.
            float[] B = {1.2F, 12};
            // Membrane rim: quadratic curves between finger tips and down to
            // the base point, each pulled toward the wrist.
            List<float[]> boundary = new ArrayList<>();
            List<Boolean> atTip = new ArrayList<>();
            boundary.add(T[0]);
            atTip.add(true);
            float[][][] seg = {{T[0], T[1]}, {T[1], T[2]}, {T[2], B}};
            for (int si = 0; si < seg.length; si++) {
                float[] a = seg[si][0], bb = seg[si][1];
                // The control point sits 55% of the way from the segment midpoint to the wrist, so
                // each rim curve sags inward toward W.
                float[] m = {(a[0] + bb[0]) / 2, (a[1] + bb[1]) / 2};
                float[] c = {m[0] + (W[0] - m[0]) * 0.55F, m[1] + (W[1] - m[1]) * 0.55F};
                for (int i = 1; i <= 5; i++) {
                    float u = i / 5.0F, v = 1 - u;
                    boundary.add(new float[]{v * v * a[0] + 2 * v * u * c[0] + u * u * bb[0],
                            v * v * a[1] + 2 * v * u * c[1] + u * u * bb[1]});
                    // boundary ends with 16 points: T[0] plus five samples per segment. atTip
                    // marks T[0], T[1] and T[2] but not B.
                    atTip.add(i == 5 && si < 2);
                }
            }
            // Membrane as a fan from the wrist.
            float[] mem = mix(c1, c2, 0.7F);
            // Builds 15 fan triangles. The wrist vertex uses c1, finger tips use c2 and the other
            // rim points use mem.
            for (int i = 0; i < boundary.size() - 1; i++) {
                out.tri(W, boundary.get(i), boundary.get(i + 1),
                        c1, atTip.get(i) ? c2 : mem, atTip.get(i + 1) ? c2 : mem, z);
            }
            // Inner panel between arm and base, darkened at the base corner.
            out.quad(S, E, W, B, c1, c1, c1, mix(c1, new float[]{0, 0, 0}, 0.25F), z);
            // Arm and finger bones.
            float zb = z + 0.12F;
            // The rods and claw use depth zb = 0.12, one layer in front of the membrane at z.
            out.rod(S, E, 1.3F, cb, zb);
            out.rod(E, W, 1.1F, cb, zb);
            for (float[] t : T) {
                out.rod(W, t, 0.75F, cb, zb);
            }
            // Claw at the wrist.
            out.tri(new float[]{W[0] - 0.7F, W[1]}, new float[]{W[0] + 0.7F, W[1]},
                    new float[]{W[0] + 0.4F, W[1] - 2.6F}, cb, cb, rgb(spec.claw()), zb);
            // Adds no geometry unless spec.spikes() is true.
            if (spec.spikes()) {
                // Spikes at the elbow and wrist.
                for (float[] pt : new float[][]{E, W}) {
                    out.tri(new float[]{pt[0] - 0.6F, pt[1]}, new float[]{pt[0] + 0.6F, pt[1]},
                            new float[]{pt[0] + 0.2F, pt[1] - 1.8F}, cb, cb, cb, zb);
                }
            }
        } else {
            boolean shard = "shard".equals(spec.kind());
            // The bones are shorter than in the bat layout (6.5, 7.5 and 6), plus a hand point H
            // beyond the wrist.
            float[] E = at(S, dirUp(48.0F + p.elbow()), 6.5F);
            float[] W = at(E, dirUp(26.0F + p.wrist()), 7.5F);
            float[] H = at(W, dirUp(6.0F + p.wrist() * 0.4F), 6.0F);
            float[][] chain = {S, E, W, H};
            // Sample points along the whole bone chain by arc length.
            float[] segLen = new float[3];
            float total = 0;
            for (int i = 0; i < 3; i++) {
                segLen[i] = (float) Math.hypot(chain[i + 1][0] - chain[i][0],
                        chain[i + 1][1] - chain[i][1]);
                total += segLen[i];
            }
            final float tot = total;
            // Maps u in 0..1 to the point at that fraction of the total arc length. With a total
            // of 20, u 0.5 gives 10 units, which is 3.5 past E, so 3.5/7.5 of the way to W. The i
            // == 2 case sends any overshoot to the last bone, where min(1, ...) clamps it to H.
            Function<Float, float[]> along = u -> {
                float dTarget = u * tot;
                for (int i = 0; i < 3; i++) {
                    if (dTarget <= segLen[i] || i == 2) {
                        return lerp(chain[i], chain[i + 1], Math.min(1, dTarget / segLen[i]));
                    }
                    dTarget -= segLen[i];
                }
                return H;
            };
            // Long feathers, drawn from tip to root with alternating shade.
            int N = 13;
            // i runs from 12 down to 0, so u falls from 1.0 to 0.04 and the outer feathers are
            // added first. Feathers with odd i get the 0.94 shade.
            for (int i = N - 1; i >= 0; i--) {
                float u = 0.04F + 0.96F * i / (N - 1);
                float fade = i % 2 == 1 ? 0.94F : 1.0F;
                // The angle goes from about 98 degrees near the shoulder to 32 plus 0.6 of the
                // wrist angle at the tip. The length grows from about 9.5 to 19.
                double angle = 98.0 - 66.0 * Math.pow(u, 1.2) + p.wrist() * 0.6 * u;
                float[] root = along.apply(u);
                feather(out, root, angle, 9.0F + 10.0F * (float) Math.pow(u, 0.9),
                        shard ? 4.4F : 4.2F, mul(c1, fade), mul(c2, fade), z, shard);
            }
            // Short feathers over the inner part of the wing.
            int M = 9;
            for (int i = 0; i < M; i++) {
                // The short feathers cover u 0.03 to 0.83, with lengths 4.7 to 7.1. They sit 0.1
                // in front of the long ones.
                float u = 0.03F + 0.80F * i / (M - 1);
                double angle = 92.0F - 70.0F * u + p.wrist() * 0.4 * u;
                float[] root = along.apply(u);
                feather(out, root, angle, 4.6F + 3.0F * u, 3.6F,
                        c3, mix(c3, c1, 0.6F), z + 0.1F, shard);
            }
            // Bone rods last, over the feather bases.
            out.rod(S, E, 2.0F, c3, z + 0.14F);
            // The bone rods use c3 at depth 0.14, the front-most layer, and their widths taper
            // 2.0, 1.7, 1.2 toward the hand.
            out.rod(E, W, 1.7F, c3, z + 0.14F);
            out.rod(W, H, 1.2F, c3, z + 0.14F);
        }
        // The list belongs to the Out created in this call, so each build returns a new one.
        return out.tris;
    }

    private static void feather(Out out, float[] root, double angle, float len, float w,
                                float[] c1, float[] c2, float z, boolean shard) {
        // n is d turned 90 degrees and gives the feather's sideways axis.
        float[] d = dirDn(angle);
        float[] n = {-d[1], d[0]};
        float[] tip = at(root, d, len);
        // The colour runs from c1 at the root, through the 50% mix mid-feather and the 85% mix
        // near the tip, to c2 at the tip.
        float[] m1c = mix(c1, c2, 0.5F), t1c = mix(c1, c2, 0.85F);
        float[] m1 = at(root, d, len * (shard ? 0.42F : 0.5F));
        // Shard feathers are narrower at the root (half-width 0.28w against 0.42w) and break at
        // 42% of the length into a single pointed triangle. Plain feathers also get a row at 86%
        // of the length with half-width 0.42w.
        float hr = w * (shard ? 0.28F : 0.42F), hm = w * (shard ? 0.55F : 0.6F);
        float[] r1 = at(root, n, hr);
        float[] r2 = at(root, n, -hr);
        float[] m1a = at(m1, n, hm);
        float[] m2 = at(m1, n, -hm);
        if (shard) {
            out.quad(r1, m1a, m2, r2, c1, m1c, m1c, c1, z);
            out.tri(m1a, tip, m2, m1c, c2, m1c, z);
        } else {
            // Three bands: base, middle and tip.
            float[] e = at(root, d, len * 0.86F);
            float[] t1 = at(e, n, w * 0.42F);
            float[] t2 = at(e, n, -w * 0.42F);
            out.quad(r1, m1a, m2, r2, c1, m1c, m1c, c1, z);
            out.quad(m1a, t1, t2, m2, m1c, t1c, t1c, m1c, z);
            out.tri(t1, tip, t2, t1c, c2, t1c, z);
        }
    }

    /** Submits both wings as vertex-coloured geometry on a white texture. */
    public static void submit(class_11659 out, class_4587 pose, Spec spec, Pose p, int light) {
        // The left wing (side -1) is built first, then the right, and both go out through a single
        // callback.
        List<float[]> tris = new ArrayList<>(build(spec, -1, p));
        tris.addAll(build(spec, 1, p));
        // glow replaces the passed light with the fixed value 0xF000F0 for every vertex.
        int l = spec.glow() ? 0xF000F0 : light;
        pose.method_22903();
        pose.method_22905(0.0625F, 0.0625F, 0.0625F);
        out.method_73483(pose, class_1921.method_23578(Accessories.white()), (pp, vc) -> {
            for (float[] t : tris) {
                // Face normal, turned to face +z, then pulled toward -y with
                // z damped and x dropped.
                float ux = t[3] - t[0], uy = t[4] - t[1], uz = t[5] - t[2];
                float vx = t[6] - t[0], vy = t[7] - t[1], vz = t[8] - t[2];
                float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
                float nl = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
                // Skips triangles with near-zero area, such as rods whose ends coincide.
                if (nl < 1.0e-6F) {
                    continue;
                }
                nx /= nl;
                ny /= nl;
                nz /= nl;
                // A normal facing -z is turned toward +z. flipped then reverses that triangle's
                // winding below.
                boolean flipped = nz < 0.0F;
                if (flipped) {
                    nx = -nx;
                    ny = -ny;
                    nz = -nz;
                }
                nx = 0.0F;
                // For example, a normal of (0, 0, 1) becomes (0, -1, 0.45), which normalises to
                // about (0, -0.912, 0.410). The new ny lies between -1.45 and -0.55, so the length
                // never reaches zero.
                ny = ny * 0.45F - 1.0F;
                nz = nz * 0.45F;
                nl = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
                nx /= nl;
                ny /= nl;
                nz /= nl;
                for (int j = 0; j < 4; j++) {
                    // Each triangle is sent as a quad with a repeated last
                    // vertex; flipped ones get reversed winding.
                    int v = flipped ? (j == 0 ? 0 : (j == 1 ? 2 : 1)) : Math.min(j, 2);
                    vc.method_56824(pp, t[v * 3], t[v * 3 + 1], t[v * 3 + 2])
                            .method_22915(t[9 + v * 3], t[10 + v * 3], t[11 + v * 3], 1.0F)
                            .method_22913(0.5F, 0.5F)
                            .method_22922(class_4608.field_21444).method_60803(l)
                            .method_60831(pp, nx, ny, nz);
                }
            }
        });
        pose.method_22909();
    }
}
