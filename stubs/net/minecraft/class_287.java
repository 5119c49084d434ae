/* Stand-in for Minecraft 1.21.10's BufferBuilder (class_287): writes POSITION_TEXTURE_COLOR vertices into its allocator. */
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_287 implements class_4588 {
    private final class_9799 allocator;
    private int vertices;

    public class_287(class_9799 allocator, VertexFormat.class_5596 mode, VertexFormat format) {
        this.allocator = allocator;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        vertices++;
        allocator.bytes.putFloat(x).putFloat(y).putFloat(z);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        allocator.bytes.putFloat(u).putFloat(v);
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        allocator.bytes.putInt(argb);
        return this;
    }

    /** end: the vertices, with six indices for each quad. */
    public class_9801 method_60800() {
        return new class_9801(allocator.bytes.flip(), vertices / 4 * 6);
    }
}
