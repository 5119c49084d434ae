/* Stand-in for Minecraft 1.21.10's WorldRenderer (class_761): counts its reloads. */
package net.minecraft;

public class class_761 {
    public int reloads;

    /** reload: rebuilds the chunk renderers. */
    public void method_3279() {
        reloads++;
    }
}
