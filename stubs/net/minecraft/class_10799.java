/* Stand-in for Minecraft 1.21.10's RenderPipelines (class_10799): the two pipelines the mod draws with. */
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    /** GUI_TEXTURED. */
    public static final RenderPipeline field_56883 = new RenderPipeline("minecraft:pipeline/gui_textured");
    /** POSITION_TEX_COLOR_END_SKY. */
    public static final RenderPipeline field_56875 = new RenderPipeline("minecraft:pipeline/position_tex_color_end_sky");

    private class_10799() {
    }
}
