/* Stand-in for Minecraft 1.21.10's PlayerEntityModel (class_591): the six biped parts at the game's pivots. */
package net.minecraft;

public class class_591 extends class_583<class_10055> {
    public final class_630 field_3398, field_3391, field_3401, field_27433, field_3392, field_3397;

    /**
     * Builds its own parts instead of taking a root and slim-arms flag like Minecraft's, and lacks
     * the hat, jacket, sleeve and trouser layers.
     */
    public class_591() {
        super(root());
        field_3398 = root.children.get("head");
        field_3391 = root.children.get("body");
        field_3401 = root.children.get("right_arm");
        field_27433 = root.children.get("left_arm");
        field_3392 = root.children.get("right_leg");
        field_3397 = root.children.get("left_leg");
    }

    private static class_630 root() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32097(-4, -8, -4, 8, 8, 8), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108().method_32097(-4, 0, -2, 8, 12, 4), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108().method_32097(-3, -2, -2, 4, 12, 4), new class_5603(-5, 2, 0, 0, 0, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32097(-1, -2, -2, 4, 12, 4), new class_5603(5, 2, 0, 0, 0, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32097(-2, 0, -2, 4, 12, 4), new class_5603(-1.9f, 12, 0, 0, 0, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32097(-2, 0, -2, 4, 12, 4), new class_5603(1.9f, 12, 0, 0, 0, 0));
        return class_5607.method_32110(data, 64, 64).method_32109();
    }
}
