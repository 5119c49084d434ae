/* Stand-in for Minecraft 1.21.10's VertexFormats (class_290). */
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public final class class_290 {
    /** POSITION_TEXTURE_COLOR: three floats, two floats and four bytes. */
    public static final VertexFormat field_1575 = new VertexFormat(24);

    private class_290() {
    }
}
