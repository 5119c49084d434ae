/*
 * Saves every module's save() JSON, keyed by module id, in pridevan.json in the loader's config
 * folder, and hands each module its part back at start. A missing or unreadable file leaves the
 * modules at their defaults.
 */
package net.pridevan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.pridevan.module.Module;
import net.pridevan.module.ModuleManager;

/** The config file of all modules. */
public final class Config {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private Config() {
    }

    static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("pridevan.json");
    }

    public static void save() {
        JsonObject json = new JsonObject();
        for (Module module : ModuleManager.all()) json.add(module.id, module.save());
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(json));
        } catch (Exception e) {
            PrideVan.LOG.warn("Could not save the config", e);
        }
    }

    public static void load() {
        if (!Files.exists(file())) return;
        try {
            JsonObject json = GSON.fromJson(Files.readString(file()), JsonObject.class);
            for (Module module : ModuleManager.all()) {
                if (json.has(module.id)) module.load(json.getAsJsonObject(module.id));
            }
        } catch (Exception e) {
            PrideVan.LOG.warn("Could not read the config, using defaults", e);
        }
    }
}
