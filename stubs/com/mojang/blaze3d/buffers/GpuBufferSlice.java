/* Stand-in for Minecraft 1.21.10's blaze3d GpuBufferSlice: keeps the colour modulator written to the dynamic uniforms. */
package com.mojang.blaze3d.buffers;

import org.joml.Vector4f;

public record GpuBufferSlice(Vector4f colour) {
}
