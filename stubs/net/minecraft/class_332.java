/* Stand-in for Minecraft 1.21.10's DrawContext (class_332): records each blit with the matrix it was drawn under. */
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.main.Frame;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(4);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int regionWidth, int regionHeight,
                             int textureWidth, int textureHeight) {
        // Only records a line instead of drawing; u, v, the drawn size and the texture size go
        // unused.
        Frame.add("blit " + texture + " " + regionWidth + "x" + regionHeight + " at "
                + Frame.num(matrices.m20() + x * matrices.m00()) + " " + Frame.num(matrices.m21() + y * matrices.m11())
                + " scale " + Frame.num(matrices.m00()) + ", " + pipeline);
    }
}
