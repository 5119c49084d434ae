/* Stand-in for Minecraft 1.21.10's blaze3d RenderSystem: the device, matrices and buffers that the sky draw asks for. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_11282;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final class_11282 UNIFORMS = new class_11282();

    private RenderSystem() {
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static Matrix4fc getModelViewMatrix() {
        return new Matrix4f();
    }

    public static class_11282 getDynamicUniforms() {
        return UNIFORMS;
    }

    public static class_5590 getSequentialBuffer(VertexFormat.class_5596 mode) {
        return new class_5590();
    }

    public static void bindDefaultUniforms(RenderPass pass) {
    }

    /** ShapeIndexBuffer: the shared index buffer for quads. */
    public static final class class_5590 {
        public GpuBuffer method_68274(int count) {
            return new GpuBuffer("quad indices", count * 4);
        }

        public VertexFormat.IndexType method_31924() {
            return VertexFormat.IndexType.INT;
        }
    }
}
