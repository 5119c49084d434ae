/* Stand-in for Minecraft 1.21.10's DynamicUniforms (class_11282): keeps the colour modulator of each write. */
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4f;
import org.joml.Vector4fc;

public class class_11282 {
    public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc colourModulator, Vector3fc modelOffset,
                                       Matrix4fc textureMatrix, float lineWidth) {
        return new GpuBufferSlice(new Vector4f(colourModulator));
    }
}
