/* Stand-in for Minecraft 1.21.10's blaze3d VertexFormat: its vertex size, the draw mode and the index type. */
package com.mojang.blaze3d.vertex;

public record VertexFormat(int getVertexSize) {

    /** DrawMode. */
    public enum class_5596 {
        /** QUADS. */
        field_27382
    }

    public enum IndexType {
        SHORT, INT
    }
}
