/* Stand-in for Minecraft 1.21.10's Items (class_1802): the one item the mod asks for. */
package net.minecraft;

public final class class_1802 {
    /** ELYTRA. */
    public static final class_1792 field_8833 = new class_1792();

    private class_1802() {
    }
}
