/* Stand-in for Minecraft 1.21.10's InputUtil (class_3675): key state from the window. */
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public static boolean method_15987(class_1041 window, int key) {
        return window.pressed.contains(key);
    }
}
