/* Stand-in for Minecraft 1.21.10's SkyRendering (class_9975): records each vanilla sky part drawn. */
package net.minecraft;

import net.minecraft.client.main.Frame;

public class class_9975 {
    /** renderSky: the sky-colour disc. */
    public void method_62302(int color) {
        Frame.add("sky: colour");
    }

    /** renderGlowingSky: the sunrise and sunset glow. */
    public void method_62306(class_4587 matrices, float skyAngle, int color) {
        Frame.add("sky: sunrise");
    }

    /** renderSkyDark: the lower dark disc. */
    public void method_62305() {
        Frame.add("sky: dark");
    }

    /** renderCelestialBodies. */
    public void method_62307(class_4587 matrices, float skyAngle) {
        Frame.add("sky: sun, moon and stars");
    }
}
