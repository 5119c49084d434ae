/* Stand-in for Minecraft 1.21.10's FogRenderer (class_758): vanilla's clear-day fog colour. */
package net.minecraft;

import org.joml.Vector4f;

public class class_758 {
    public Vector4f method_62185(class_4184 camera, float tickProgress, class_638 world, int viewDistance,
                                 float skyDarkness, boolean thick) {
        return new Vector4f(0.75f, 0.85f, 1f, 1f);
    }
}
