/* Stand-in for Minecraft 1.21.10's VertexConsumer (class_4588): a vertex position is all a consumer must take. */
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {

    class_4588 method_22912(float x, float y, float z);

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f v = entry.pose.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    /**
     * These texture, colour, overlay, light and normal calls drop their values; Minecraft's
     * consumers write them into the vertex.
     */
    default class_4588 method_22913(float u, float v) {
        return this;
    }

    default class_4588 method_39415(int argb) {
        return this;
    }

    default class_4588 method_22915(float r, float g, float b, float a) {
        return method_39415((int) (a * 255) << 24 | (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255));
    }

    default class_4588 method_22922(int overlay) {
        return this;
    }

    default class_4588 method_60803(int light) {
        return this;
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        return this;
    }
}
