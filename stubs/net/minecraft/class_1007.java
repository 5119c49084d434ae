/*
 * Stand-in for Minecraft 1.21.10's PlayerEntityRenderer (class_1007): submits the player model with
 * its skin, then each feature layer (the cape among them).
 */
package net.minecraft;

public class class_1007 extends class_922<class_10055, class_591> {

    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591());
        method_4046(new class_972(this));
    }

    /** Draws one player: the model, then its features. */
    public void render(class_10055 state, class_4587 matrices, class_11659 queue, int light) {
        queue.method_73489(model, state, matrices, class_1921.method_23580(state.field_53520.comp_1626().comp_3627()),
                light, class_4608.field_21444, state.field_61821, null);
        for (class_3887<class_10055, class_591> feature : features) {
            feature.method_4199(matrices, queue, light, state, 0, state.field_53451);
        }
    }
}
