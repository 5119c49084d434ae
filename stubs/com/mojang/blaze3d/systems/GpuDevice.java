/* Stand-in for Minecraft 1.21.10's blaze3d GpuDevice: buffers keep their size, passes are recorded. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

public class GpuDevice {

    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        return new GpuBuffer(label.get(), data.remaining());
    }

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }
}
