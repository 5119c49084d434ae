/*
 * Builds a bent, thickened cape mesh from the values on state and submits it through out. submit
 * returns early when the checks on state fail. Otherwise it derives curl and wave amplitudes from
 * field_53537 and turns them into bend angles for each segment. It then integrates those angles
 * into row positions and normals, and adjusts pose. The arrays are captured by a callback passed
 * to out.method_73483, which emits the faces, edges and end caps through quad, edge and cap; all
 * three go through vert.
 */
package net.pridevan.cosmetics;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_7833;

/**
 * Cloth cape drawn as a thick strip of ROWS segments. Each segment bends by
 * a curl that grows with forward motion plus a travelling sine wave, and the
 * strip is given THICK depth with an outer face, an inner face, side edges
 * and end caps.
 */
public final class ClothCape {

    /**
     * The number of unit-length segments along the strip. The position and normal arrays hold
     * ROWS+1 rows and ang holds ROWS entries. The v step of 1/32 in the callback lets 16 rows use
     * half the v range.
     */
    private static final int ROWS = 16;
    /**
     * How far the outer surface sits along each row normal, in segment units and before the 0.0625
     * scale.
     */
    private static final float THICK = 0.3F;

    private ClothCape() {
    }

    public static void submit(class_4587 pose, class_11659 out, int light,
                              class_10055 state, class_591 model) {
        // Returns without drawing when field_53333 is set, when field_53532 is clear, or when
        // field_53520 or its comp_1627() is null. The null checks must run before the texture
        // lookup below reads comp_3627.
        if (state.field_53333 || !state.field_53532 || state.field_53520 == null
                || state.field_53520.comp_1627() == null) {
            return;
        }
        // Also skips drawing when method_31574 reports that field_8833 matches field_53418.
        if (state.field_53418.method_31574(class_1802.field_8833)) {
            return;
        }
        class_2960 tex = state.field_53520.comp_1627().comp_3627();

        float fwd = state.field_53537;
        float rate = state.field_53536;
        float roll = state.field_53538;
        // f clamps fwd/50 to 0..1. A fwd of 25 gives 0.5, and any fwd of 50 or more gives 1, so A1
        // and v stop growing there while A0 and lid keep rising with fwd.
        float f = Math.min(1.0F, Math.max(0.0F, fwd / 50.0F));
        // This is field_53328/20 plus a phase offset of (field_53528 % 97)*0.37, which is at most
        // 96*0.37. A negative field_53528 gives a negative offset, because % keeps the sign.
        float t = state.field_53328 / 20.0F + (state.field_53528 % 97) * 0.37F;
        // With fwd 25 and rate 0 the values are lid = 6 + 6.875 = 12.875 degrees, A0 = 5.625 + 2.5
        // = 8.125, A1 = 2.5 + 6.5 = 9 and v = 3 + 4.5 = 7.5.
        float lid = 6.0F + rate + fwd * 0.5F * 0.55F;
        float A0 = fwd * 0.5F * 0.45F + 5.0F * f;
        float A1 = 2.5F + 13.0F * f;
        float v = 3.0F + 9.0F * f;

        float[] py = new float[ROWS + 1];
        float[] pz = new float[ROWS + 1];
        float[] ny = new float[ROWS + 1];
        float[] nz = new float[ROWS + 1];
        float[] ang = new float[ROWS];
        // Bend angle per segment: curl toward the end plus a travelling wave.
        for (int i = 0; i < ROWS; i++) {
            // s is the segment midpoint as a fraction of the strip: 0.03125 for the first segment
            // and 0.96875 for the last. Both the curl s^1.6 and the wave amplitude A1*s are near
            // zero at the top and largest at the free end.
            float s = (i + 0.5F) / ROWS;
            // The wave phase drops 0.42 rad per segment, so crests move along the strip as t
            // grows.
            float deg = A0 * (float) Math.pow(s, 1.6)
                    + A1 * s * (float) Math.sin(t * v - i * 0.42F);
            ang[i] = (float) Math.toRadians(deg);
        }
        // Integrate unit-length segments into row positions.
        for (int i = 0; i < ROWS; i++) {
            // py[0] and pz[0] keep their default 0, so row 0 is the origin. An angle of 0 extends
            // along +y and positive angles bend toward +z. With all angles zero, row 16 lands at y
            // = 16.
            py[i + 1] = py[i] + (float) Math.cos(ang[i]);
            pz[i + 1] = pz[i] + (float) Math.sin(ang[i]);
        }
        // Row normals from the averaged neighbouring segment angles.
        for (int j = 0; j <= ROWS; j++) {
            // The end rows have only one adjacent segment, so they take its angle. Interior rows
            // average the two segments on either side.
            float a = (j == 0) ? ang[0] : ((j == ROWS) ? ang[ROWS - 1] : 0.5F * (ang[j - 1] + ang[j]));
            // (-sin a, cos a) is the segment direction (cos a, sin a) turned 90 degrees, so each
            // normal has unit length and is perpendicular to the strip.
            ny[j] = -(float) Math.sin(a);
            nz[j] = (float) Math.cos(a);
        }

        pose.method_22903();
        // The translations, rotations and scale below are applied after this call, so they act on
        // the pose as this call leaves it.
        model.field_3391.method_22703(pose);
        pose.method_46416(0.0F, 0.0F, 0.125F);
        boolean chestItem = !state.field_53418.method_7960();
        if (chestItem) {
            // This extra shift applies only when method_7960 on field_53418 returns false.
            pose.method_46416(0.0F, -0.053125F, 0.06875F);
        }
        // lid rotates about field_40714. roll is split in half: one half about field_40718 and the
        // negated half about field_40716.
        pose.method_22907(class_7833.field_40714.rotationDegrees(lid));
        pose.method_22907(class_7833.field_40718.rotationDegrees(roll * 0.5F));
        pose.method_22907(class_7833.field_40716.rotationDegrees(-roll * 0.5F));
        float scale = 0.0625F;
        // After this scale the 16-unit strip becomes 1 unit long and the ±5 width becomes ±0.3125.
        pose.method_22905(scale, scale, scale);

        out.method_73483(pose, class_1921.method_23578(tex), (p, vc) -> {
            for (int j = 0; j < ROWS; j++) {
                // Each row takes a 1/32 slice of v. Row 0 spans 1/32 to 2/32 and row 15 spans
                // 16/32 to 17/32.
                float v0 = (1 + j) / 32.0F;
                float v1 = (2 + j) / 32.0F;
                // The outer points are the centreline row moved THICK along that row's normal. The
                // inner face uses py and pz unchanged.
                float oy0 = py[j] + ny[j] * THICK;
                float oz0 = pz[j] + nz[j] * THICK;
                float oy1 = py[j + 1] + ny[j + 1] * THICK;
                float oz1 = pz[j + 1] + nz[j + 1] * THICK;
                // Outer face.
                quad(vc, p, light, -5.0F, oy0, oz0, 5.0F, oy1, oz1, 0.015625F, 0.171875F, v0, v1, 0.0F, ny[j], nz[j], true);
                // Inner face, mirrored.
                quad(vc, p, light, -5.0F, py[j], pz[j], 5.0F, py[j + 1], pz[j + 1], 0.1875F, 0.34375F, v0, v1, 0.0F, -ny[j], -nz[j], false);
                // Left and right side edges.
                edge(vc, p, light, -5.0F, py[j], pz[j], oy0, oz0, py[j + 1], pz[j + 1], oy1, oz1, 0.1875F, 0.171875F, v0, v1, -1.0F);
                // The right edge sits at x = 5 with u from 0 to 1/64 and normal +x. The left edge
                // sits at x = -5 with u running from 12/64 down to 11/64 and normal -x.
                edge(vc, p, light, 5.0F, py[j], pz[j], oy0, oz0, py[j + 1], pz[j + 1], oy1, oz1, 0.0F, 0.015625F, v0, v1, 1.0F);
            }
            // End caps at the first and last row.
            // The first cap closes row 0 with a fixed normal of -y. The second closes row ROWS
            // with +y or -y, chosen by the sign of nz there, so it follows the direction the strip
            // ends in.
            cap(vc, p, light, py[0], pz[0], py[0] + ny[0] * THICK, pz[0] + nz[0] * THICK, 0.015625F, 0.171875F, 0.0F, 0.03125F, 0.0F, -1.0F, 0.0F);
            cap(vc, p, light, py[ROWS], pz[ROWS], py[ROWS] + ny[ROWS] * THICK, pz[ROWS] + nz[ROWS] * THICK, 0.171875F, 0.328125F, 0.0F, 0.03125F, 0.0F, nz[ROWS] > 0 ? 1.0F : -1.0F, 0.0F);
        });
        // Closes the method_22903 that was opened before the transforms above.
        pose.method_22909();
    }

    // Quad spanning the cape width between two rows; the winding picks the facing side.
    private static void quad(class_4588 vc, class_4587.class_4665 p, int light,
                             float x0, float y0, float z0, float x1, float y1, float z1,
                             float uL, float uR, float v0, float v1,
                             float nx, float ny, float nz, boolean front) {
        // The front winding goes x0 then x1 along the first row, with uR at x0. The back winding
        // starts at x1, which reverses the vertex order and also swaps which x end gets uR.
        if (front) {
            vert(vc, p, light, x0, y0, z0, uR, v0, nx, ny, nz);
            vert(vc, p, light, x1, y0, z0, uL, v0, nx, ny, nz);
            vert(vc, p, light, x1, y1, z1, uL, v1, nx, ny, nz);
            vert(vc, p, light, x0, y1, z1, uR, v1, nx, ny, nz);
        } else {
            vert(vc, p, light, x1, y0, z0, uR, v0, nx, ny, nz);
            vert(vc, p, light, x0, y0, z0, uL, v0, nx, ny, nz);
            vert(vc, p, light, x0, y1, z1, uL, v1, nx, ny, nz);
            vert(vc, p, light, x1, y1, z1, uR, v1, nx, ny, nz);
        }
    }

    private static void edge(class_4588 vc, class_4587.class_4665 p, int light, float x,
                             float iy0, float iz0, float oy0, float oz0,
                             float iy1, float iz1, float oy1, float oz1,
                             float u0, float u1, float v0, float v1, float nx) {
        // Lies in the plane of constant x. It runs inner to outer at the first row and outer to
        // inner at the second, with u0 on the inner points and u1 on the outer ones.
        vert(vc, p, light, x, iy0, iz0, u0, v0, nx, 0.0F, 0.0F);
        vert(vc, p, light, x, oy0, oz0, u1, v0, nx, 0.0F, 0.0F);
        vert(vc, p, light, x, oy1, oz1, u1, v1, nx, 0.0F, 0.0F);
        vert(vc, p, light, x, iy1, iz1, u0, v1, nx, 0.0F, 0.0F);
    }

    private static void cap(class_4588 vc, class_4587.class_4665 p, int light,
                            float iy, float iz, float oy, float oz,
                            float u0, float u1, float v0, float v1,
                            float nx, float ny, float nz) {
        // Spans the full width at one row, from the inner point to the outer point, with u1 at x =
        // -5 and u0 at x = 5.
        vert(vc, p, light, -5.0F, iy, iz, u1, v0, nx, ny, nz);
        vert(vc, p, light, 5.0F, iy, iz, u0, v0, nx, ny, nz);
        vert(vc, p, light, 5.0F, oy, oz, u0, v1, nx, ny, nz);
        vert(vc, p, light, -5.0F, oy, oz, u1, v1, nx, ny, nz);
    }

    private static void vert(class_4588 vc, class_4587.class_4665 p, int light,
                             float x, float y, float z, float u, float v,
                             float nx, float ny, float nz) {
        // Vertex colour is fixed to opaque white, so only the texture sets the colour. Every
        // vertex uses the overlay class_4608.field_21444.
        vc.method_56824(p, x, y, z).method_39415(0xFFFFFFFF).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(light)
                .method_60831(p, nx, ny, nz);
    }
}
