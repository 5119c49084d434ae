/* Stand-in for Minecraft 1.21.10's blaze3d RenderPipeline: only its name, printed by `frame`. */
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
    @Override
    public String toString() {
        return location;
    }
}
