/*
 * Stand-in for Minecraft 1.21.10's blaze3d RenderPass: records what it was given and, when closed,
 * adds one `pass` line to the frame summary.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.main.Frame;

import org.joml.Vector4f;

public class RenderPass implements AutoCloseable {
    private final String label;
    private RenderPipeline pipeline;
    private String sampler = "none";
    private Vector4f colour = new Vector4f(1);
    private int indices;

    RenderPass(String label) {
        this.label = label;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    /**
     * The uniform name is ignored and only the slice's colour is kept, so the last call wins. A
     * real pass binds each named uniform separately.
     */
    public void setUniform(String name, GpuBufferSlice slice) {
        colour = slice.colour();
    }

    /**
     * The sampler name is ignored here too, so the last bound texture's label is the one printed.
     */
    public void bindSampler(String name, GpuTextureView view) {
        sampler = view.texture().label;
    }

    /**
     * This body is empty, and so is the one below; a real pass binds these buffers for drawing.
     */
    public void setVertexBuffer(int slot, GpuBuffer buffer) {
    }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.IndexType type) {
    }

    /**
     * No draw happens here; the pass only adds up count times instances.
     */
    public void drawIndexed(int baseVertex, int firstIndex, int count, int instances) {
        indices += count * instances;
    }

    @Override
    public void close() {
        // Where a real pass ends its recording, this one adds a single summary line to the frame.
        Frame.add("pass \"" + label + "\": " + pipeline + ", sampler " + sampler + ", colour "
                + Frame.num(colour.x) + " " + Frame.num(colour.y) + " " + Frame.num(colour.z) + " "
                + Frame.num(colour.w) + ", " + indices + " indices");
    }
}
