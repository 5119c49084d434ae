/*
 * Stand-in for Minecraft 1.21.10's OrderedRenderCommandQueue (class_11659): records each submit
 * (model, model part or custom geometry, with its texture) for the `frame` summary.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 {
    public final List<String> submitted = new ArrayList<>();

    /** submitCustom: counts the vertices the callback emits. */
    public void method_73483(class_4587 matrices, class_1921 layer, class_11660 custom) {
        int[] vertices = {0};
        custom.render(matrices.method_23760(), new class_4588() {
            @Override
            public class_4588 method_22912(float x, float y, float z) {
                vertices[0]++;
                return this;
            }
        });
        submitted.add("custom " + vertices[0] + " vertices " + layer.texture());
    }

    /** submitModel. */
    public void method_73489(class_3879 model, Object state, class_4587 matrices, class_1921 layer, int light,
                             int overlay, int outlineColor, Object crumbling) {
        submitted.add("model " + model.getClass().getSimpleName() + " " + layer.texture());
    }

    /** submitModelPart. */
    public void method_73491(class_630 part, class_4587 matrices, class_1921 layer, int light, int overlay,
                             Object sprite) {
        submitted.add("part " + part.count() + " cuboids " + layer.texture());
    }

    /** submitModelPart with a tint. */
    public void method_73494(class_630 part, class_4587 matrices, class_1921 layer, int light, int overlay,
                             Object sprite, boolean sheeted, boolean glint, int tint, Object crumbling,
                             int outlineColor) {
        submitted.add("part " + part.count() + " cuboids " + layer.texture()
                + String.format(" tint #%06x", tint & 0xFFFFFF));
    }

    /** Custom: draws its own vertices. */
    public interface class_11660 {
        void render(class_4587.class_4665 entry, class_4588 consumer);
    }
}
