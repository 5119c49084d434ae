/* Stand-in for Minecraft 1.21.10's Window (class_1041): its scaled size and the keys held down. */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    /** GLFW key codes held down now. */
    public final Set<Integer> pressed = new HashSet<>();

    public int method_4486() {
        return 640;
    }

    public int method_4502() {
        return 360;
    }
}
