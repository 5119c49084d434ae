/* Stand-in for Minecraft 1.21.10's ModelPart (class_630): its cuboids, children, pivot and rotation. */
package net.minecraft;

import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;

public class class_630 {
    /** A cuboid: corner, size and texture offset. */
    public record Cuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ, int u, int v) {
    }

    public final List<Cuboid> cuboids;
    public final Map<String, class_630> children;
    /** Pivot x, y, z. */
    public float field_3657, field_3656, field_3655;
    /** Pitch, yaw and roll in radians. */
    public float field_3654, field_3675, field_3674;

    public class_630(List<Cuboid> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    /** Applies the part's transform: its pivot in sixteenths, then its rotation. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /** How many cuboids the part and its children hold. */
    public int count() {
        return cuboids.size() + children.values().stream().mapToInt(class_630::count).sum();
    }
}
