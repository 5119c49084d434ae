/* Stand-in for Minecraft 1.21.10's EntityModel (class_583). */
package net.minecraft;

public abstract class class_583<S extends class_10017> extends class_3879 {
    protected class_583(class_630 root) {
        super(root);
    }
}
