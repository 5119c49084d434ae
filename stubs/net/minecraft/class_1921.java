/* Stand-in for Minecraft 1.21.10's RenderLayer (class_1921): the texture it samples. */
package net.minecraft;

public record class_1921(class_2960 texture) {

    /** getEntityCutoutNoCull. */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921(texture);
    }

    /** getEntityTranslucent. */
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921(texture);
    }
}
