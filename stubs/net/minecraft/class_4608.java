/* Stand-in for Minecraft 1.21.10's OverlayTexture (class_4608). */
package net.minecraft;

public final class class_4608 {
    /** DEFAULT_UV: no hurt tint. */
    public static final int field_21444 = 10 << 16;

    private class_4608() {
    }
}
