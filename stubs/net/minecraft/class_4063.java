/* Stand-in for Minecraft 1.21.10's CloudRenderMode (class_4063). */
package net.minecraft;

/**
 * Each constant prints its label.
 */
public enum class_4063 {
    field_18162("off"), field_18163("fast"), field_18164("fancy");

    private final String label;

    class_4063(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
