/* Stand-in for Minecraft 1.21.10's Element (class_364): something a screen holds. */
package net.minecraft;

public interface class_364 {
}
