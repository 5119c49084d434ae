/* Stand-in for Minecraft 1.21.10's ItemStack (class_1799). */
package net.minecraft;

public record class_1799(class_1792 item) {
    /** EMPTY. */
    public static final class_1799 field_8037 = new class_1799(null);

    public boolean method_7960() {
        return item == null;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }
}
