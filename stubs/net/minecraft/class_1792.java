/* Stand-in for Minecraft 1.21.10's Item (class_1792). */
package net.minecraft;

public class class_1792 {
}
