/* Stand-in for Minecraft 1.21.10's PlayerSkinType (class_7920). */
package net.minecraft;

public enum class_7920 {
    /** SLIM. */
    field_41122,
    /** WIDE. */
    field_41123
}
