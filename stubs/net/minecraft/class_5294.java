/* Stand-in for Minecraft 1.21.10's DimensionEffects (class_5294): the overworld's. */
package net.minecraft;

public class class_5294 {
    public class_5401 method_29992() {
        return class_5401.field_25640;
    }

    /** SkyType. */
    public enum class_5401 {
        /** NORMAL: an overworld-style sky. */
        field_25640
    }
}
