/* Stand-in for Minecraft 1.21.10's ModelPartData (class_5610): a tree of builders and transforms. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    /**
     * Takes no texture size, unlike Minecraft's createPart, so the baked cuboids keep raw u and v
     * offsets.
     */
    class_630 create() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.create()));
        class_630 part = new class_630(List.copyOf(builder.cuboids), parts);
        part.field_3657 = transform.x();
        part.field_3656 = transform.y();
        part.field_3655 = transform.z();
        part.field_3654 = transform.pitch();
        part.field_3675 = transform.yaw();
        part.field_3674 = transform.roll();
        return part;
    }
}
