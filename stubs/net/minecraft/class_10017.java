/* Stand-in for Minecraft 1.21.10's EntityRenderState (class_10017). */
package net.minecraft;

public class class_10017 {
    /** age: ticks plus the partial tick. */
    public float field_53328;
    /** invisible. */
    public boolean field_53333;
    /** outlineColor. */
    public int field_61821;
}
