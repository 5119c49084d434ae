/*
 * Stand-in for Fabric Loader's FabricLoader: the run folder, its config folder, and the entrypoints
 * that fabric.mod.json names, created through the game class loader.
 */
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of(".");
    private JsonObject mod = new JsonObject();
    private ClassLoader classes = FabricLoader.class.getClassLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Set by the launcher before the game starts. */
    public void setUp(Path gameDir, JsonObject mod, ClassLoader classes) {
        this.gameDir = gameDir;
        this.mod = mod;
        this.classes = classes;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(key)) return out;
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            try {
                out.add(type.cast(classes.loadClass(name.getAsString()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + name, e);
            }
        }
        return out;
    }
}
