/* Stand-in for Minecraft 1.21.10's FeatureRendererContext (class_3883): hands its model to its features. */
package net.minecraft;

public interface class_3883<S extends class_10017, M extends class_583<? super S>> {
    /** getModel. */
    M method_4038();
}
