/* Stand-in for Minecraft 1.21.10's ModelTransform (class_5603): a pivot and rotation. */
package net.minecraft;

public record class_5603(float x, float y, float z, float pitch, float yaw, float roll) {
    /** NONE: the identity. */
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);
}
