/* Stand-in for Minecraft 1.21.10's ParticlesMode (class_4066). */
package net.minecraft;

/**
 * Each constant prints its label.
 */
public enum class_4066 {
    field_18197("all"), field_18198("decreased"), field_18199("minimal");

    private final String label;

    class_4066(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
