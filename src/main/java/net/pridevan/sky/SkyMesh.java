/*
 * Builds a UV sphere of radius 100 around the origin as textured quads, uploads it to a GPU buffer
 * once, and draws it with the current model-view matrix plus a spin about the vertical axis. The
 * vertex buffer and indexCount are static, created lazily on the first draw() and then reused
 * every frame. Each draw opens its own render pass on the main render target and uses the shared
 * sequential quad index buffer.
 */
package net.pridevan.sky;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.minecraft.class_1044;
import net.minecraft.class_10799;
import net.minecraft.class_276;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * The sky sphere, built once as quads and drawn straight to the GPU around the player.
 */
final class SkyMesh {

    private static final int SEG = 64, RINGS = 32;
    private static final float R = 100f;
    private static GpuBuffer sphere;
    private static int indexCount;

    private SkyMesh() {
    }

    private static void build() {
        // four vertices per quad
        int verts = SEG * RINGS * 4;
        try (class_9799 bytes = class_9799.method_72201(verts * class_290.field_1575.getVertexSize())) {
            class_287 buffer = new class_287(bytes, VertexFormat.class_5596.field_27382, class_290.field_1575);
            for (int r = 0; r < RINGS; r++) {
                // v runs from 0 at the top ring to 1 at the bottom, and u goes once round the
                // azimuth, so the texture maps like an equirectangular panorama.
                float v0 = r / (float) RINGS, v1 = (r + 1) / (float) RINGS;
                for (int s = 0; s < SEG; s++) {
                    float u0 = s / (float) SEG, u1 = (s + 1) / (float) SEG;
                    vertex(buffer, u0, v0);
                    vertex(buffer, u0, v1);
                    vertex(buffer, u1, v1);
                    vertex(buffer, u1, v0);
                }
            }
            try (class_9801 mesh = buffer.method_60800()) {
                // 32 = vertex buffer usage
                sphere = RenderSystem.getDevice().createBuffer(() -> "Nitro sky", 32, mesh.method_60818());
                indexCount = mesh.method_60822().comp_751();
            }
        }
    }

    private static void vertex(class_287 buffer, float u, float v) {
        // v = 0 gives an elevation of 90 degrees, putting that ring at y = R, and v = 1 puts it at
        // y = -R. u = 0 points along -z, and u = 0.25 gives an azimuth of 90 degrees along +x.
        // Colour -1 makes every vertex opaque white, so only k tints the texture.
        double az = u * Math.PI * 2.0, el = Math.PI / 2.0 - v * Math.PI;
        float ce = (float) Math.cos(el);
        buffer.method_22912(R * ce * (float) Math.sin(az), R * (float) Math.sin(el), -R * ce * (float) Math.cos(az))
                .method_22913(u, v).method_39415(-1);
    }

    /** Draws the textured sphere around the player, uv.x is azimuth so the panorama wraps cleanly. */
    static void draw(class_1044 tex, float k, float spinDegrees, Object openPass) {
        if (sphere == null) build();
        // REPEAT across u lets the seam at u = 0/1 wrap. CLAMP_TO_EDGE on v keeps the poles from
        // sampling the opposite edge.
        tex.method_68004().setAddressMode(AddressMode.REPEAT, AddressMode.CLAMP_TO_EDGE);
        tex.method_68004().setTextureFilter(FilterMode.LINEAR, FilterMode.LINEAR, false);

        Matrix4f view = new Matrix4f(RenderSystem.getModelViewMatrix()).rotateY((float) Math.toRadians(spinDegrees));
        // k scales red, green and blue equally with alpha left at 1, brightening or darkening the
        // whole sky.
        GpuBufferSlice transform = RenderSystem.getDynamicUniforms().method_71106(
                view, new Vector4f(k, k, k, 1), new Vector3f(), new Matrix4f(), 0);

        RenderSystem.class_5590 quads = RenderSystem.getSequentialBuffer(VertexFormat.class_5596.field_27382);
        GpuBuffer indices = quads.method_68274(indexCount);
        class_276 target = class_310.method_1551().method_1522();
        try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(
                () -> "Nitro sky", target.method_71639(), OptionalInt.empty(),
                target.method_71640(), OptionalDouble.empty())) {
            pass.setPipeline(class_10799.field_56875);
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("DynamicTransforms", transform);
            pass.bindSampler("Sampler0", tex.method_71659());
            pass.setVertexBuffer(0, sphere);
            pass.setIndexBuffer(indices, quads.method_31924());
            pass.drawIndexed(0, 0, indexCount, 1);
        }
    }
}
