/* Stand-in for Minecraft 1.21.10's EntityRendererFactory (class_5617) and its Context (class_5618). */
package net.minecraft;

public interface class_5617 {
    /** Context: what renderers are built with; nothing is needed from it here. */
    final class class_5618 {
    }
}
