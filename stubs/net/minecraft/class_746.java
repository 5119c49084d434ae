/* Stand-in for Minecraft 1.21.10's ClientPlayerEntity (class_746): the local player. */
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(int id, String name, class_8685 skin) {
        super(id, name, skin);
    }
}
