/*
 * Stand-in for Minecraft 1.21.10's MinecraftClient (class_310): the options, the world and its
 * player, the open screen, the window and the texture manager. Its tick is the hook the mod joins.
 */
package net.minecraft;

import java.nio.file.Path;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690;
    public final class_761 field_1769 = new class_761();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    private final class_1041 window = new class_1041();
    private final class_1060 textures = new class_1060();
    private final class_276 framebuffer = new class_276();

    public class_310(Path runDir) {
        instance = this;
        field_1690 = new class_315(runDir);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textures;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** tick: one client tick. */
    public void method_1574() {
    }

    /** setScreen. */
    public void method_1507(class_437 screen) {
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
