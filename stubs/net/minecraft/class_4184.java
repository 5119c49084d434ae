/* Stand-in for Minecraft 1.21.10's Camera (class_4184). */
package net.minecraft;

public class class_4184 {
    public class_5636 method_19334() {
        return class_5636.field_27888;
    }
}
