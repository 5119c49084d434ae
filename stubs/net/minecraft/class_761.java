/* Stand-in for Minecraft 1.21.10's WorldRenderer (class_761): there are no chunk renderers to rebuild. */
package net.minecraft;

public class class_761 {
    /** reload: rebuilds the chunk renderers. */
    public void method_3279() {
    }
}
