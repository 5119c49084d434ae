/*
 * Stand-in for Minecraft 1.21.10's GameOptions (class_315): the ten video options, read from
 * options.txt in the run folder at start and written back by method_1640.
 */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_315 {
    private final class_7172<class_5365> graphics = new class_7172<>(class_5365.field_25428);
    private final class_7172<Integer> render = new class_7172<>(12), simulation = new class_7172<>(12);
    private final class_7172<Double> entityDistance = new class_7172<>(1.0);
    private final class_7172<Integer> biomeBlend = new class_7172<>(2);
    private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);
    private final class_7172<class_4063> clouds = new class_7172<>(class_4063.field_18164);
    private final class_7172<Boolean> shadows = new class_7172<>(true), vsync = new class_7172<>(true);
    private final class_7172<Integer> maxFps = new class_7172<>(120);
    private final Map<String, class_7172<?>> byName = new LinkedHashMap<>();
    private final Path file;

    public class_315(Path runDir) {
        byName.put("graphicsMode", graphics);
        byName.put("renderDistance", render);
        byName.put("simulationDistance", simulation);
        byName.put("entityDistanceScaling", entityDistance);
        byName.put("biomeBlendRadius", biomeBlend);
        byName.put("particles", particles);
        byName.put("renderClouds", clouds);
        byName.put("entityShadows", shadows);
        byName.put("enableVsync", vsync);
        byName.put("maxFps", maxFps);
        file = runDir.resolve("options.txt");
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                int colon = line.indexOf(':');
                if (colon > 0 && byName.containsKey(line.substring(0, colon))) {
                    parse(byName.get(line.substring(0, colon)), line.substring(colon + 1).trim());
                }
            }
        } catch (IOException e) {
            // An unreadable options.txt stops start-up here, and a bad number throws from parse;
            // the game instead logs the failure and goes on.
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void parse(class_7172<T> option, String text) {
        T now = option.method_41753();
        Object value = now instanceof Enum<?> e
                ? Arrays.stream(e.getDeclaringClass().getEnumConstants()).filter(c -> c.toString().equals(text)).findFirst().orElse(null)
                : now instanceof Integer ? Integer.valueOf(text)
                : now instanceof Double ? Double.valueOf(text) : (Object) Boolean.valueOf(text);
        if (value != null) option.method_41748((T) value);
    }

    /** The options as options.txt lines. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        byName.forEach((name, option) -> out.append(name).append(':').append(option.method_41753()).append('\n'));
        return out.toString();
    }

    public class_7172<class_4066> method_42475() {
        return particles;
    }

    public class_7172<class_4063> method_42528() {
        return clouds;
    }

    public class_7172<Boolean> method_42435() {
        return shadows;
    }

    public class_7172<Double> method_42517() {
        return entityDistance;
    }

    public class_7172<Integer> method_41805() {
        return biomeBlend;
    }

    public class_7172<class_5365> method_42534() {
        return graphics;
    }

    public class_7172<Integer> method_42503() {
        return render;
    }

    public class_7172<Integer> method_42510() {
        return simulation;
    }

    public class_7172<Boolean> method_42433() {
        return vsync;
    }

    public class_7172<Integer> method_42524() {
        return maxFps;
    }

    /** write: saves options.txt. */
    public void method_1640() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, describe());
        } catch (IOException e) {
            // A failed save throws here, whereas the game's write logs the error and returns.
            throw new UncheckedIOException(e);
        }
    }
}
