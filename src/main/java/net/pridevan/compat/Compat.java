/*
 * Calls that go straight to the libraries the game ships. pickImageFile opens the system's file
 * dialog through LWJGL's tinyfd, limited to image files.
 */
package net.pridevan.compat;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

/** Thin wrappers over the game's bundled libraries. */
public final class Compat {

    private Compat() {
    }

    /** Asks the user for an image file. Returns its path, or null when the dialog was cancelled. */
    public static String pickImageFile(String title) {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            String[] patterns = {"*.png", "*.jpg", "*.jpeg", "*.bmp", "*.gif"};
            PointerBuffer filters = stack.mallocPointer(patterns.length);
            for (String pattern : patterns) filters.put(stack.UTF8(pattern));
            return TinyFileDialogs.tinyfd_openFileDialog(title, null, filters.flip(), "Images", false);
        }
    }
}
