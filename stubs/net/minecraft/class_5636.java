/* Stand-in for Minecraft 1.21.10's CameraSubmersionType (class_5636): the camera here is never in a fluid. */
package net.minecraft;

public enum class_5636 {
    /** NONE. */
    field_27888
}
