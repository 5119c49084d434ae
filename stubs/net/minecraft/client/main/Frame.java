/* Part of the Minecraft 1.21.10 stand-in: collects the lines that `frame` prints for what was drawn. */
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Frame {
    static final List<String> LINES = new ArrayList<>();

    private Frame() {
    }

    public static void add(String line) {
        LINES.add(line);
    }

    /** A number as short as it reads: 1 for 1.0, 0.502 for 0.50196. */
    public static String num(double value) {
        String s = String.format(Locale.ROOT, "%.3f", value);
        return s.contains(".") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
    }
}
