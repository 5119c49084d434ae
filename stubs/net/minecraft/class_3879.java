/* Stand-in for Minecraft 1.21.10's Model (class_3879): a root model part. */
package net.minecraft;

public abstract class class_3879 {
    public final class_630 root;

    protected class_3879(class_630 root) {
        this.root = root;
    }
}
