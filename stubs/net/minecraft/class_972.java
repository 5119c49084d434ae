/* Stand-in for Minecraft 1.21.10's CapeFeatureRenderer (class_972): the flat vanilla cape as one model part. */
package net.minecraft;

public class class_972 extends class_3887<class_10055, class_591> {
    private final class_630 cape = new class_630(java.util.List.of(new class_630.Cuboid(-5, 0, -1, 10, 16, 1, 0, 0)),
            java.util.Map.of());

    public class_972(class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_11659 queue, int light, class_10055 state, float limbAngle,
                            float limbDistance) {
        // Unlike Minecraft, ignores chest equipment and sets no swaying angles before queuing the
        // cape.
        if (state.field_53333 || !state.field_53532 || state.field_53520.comp_1627() == null) return;
        queue.method_73491(cape, matrices, class_1921.method_23578(state.field_53520.comp_1627().comp_3627()), light,
                class_4608.field_21444, null);
    }
}
