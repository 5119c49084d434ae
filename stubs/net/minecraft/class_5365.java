/* Stand-in for Minecraft 1.21.10's GraphicsMode (class_5365). */
package net.minecraft;

public enum class_5365 {
    field_25427("fast"), field_25428("fancy"), field_25429("fabulous");

    private final String label;

    class_5365(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
