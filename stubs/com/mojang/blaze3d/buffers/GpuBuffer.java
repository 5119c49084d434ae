/* Stand-in for Minecraft 1.21.10's blaze3d GpuBuffer: a label and a size, no GPU memory. */
package com.mojang.blaze3d.buffers;

public record GpuBuffer(String label, int size) {
}
