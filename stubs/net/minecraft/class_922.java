/* Stand-in for Minecraft 1.21.10's LivingEntityRenderer (class_922): a model and its feature layers. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<S extends class_10017, M extends class_583<? super S>> implements class_3883<S, M> {
    protected final M model;
    protected final List<class_3887<S, M>> features = new ArrayList<>();

    /**
     * Unlike Minecraft's, takes no shadow radius and keeps nothing from the context.
     */
    protected class_922(class_5617.class_5618 context, M model) {
        this.model = model;
    }

    @Override
    public M method_4038() {
        return model;
    }

    protected final boolean method_4046(class_3887<S, M> feature) {
        return features.add(feature);
    }
}
