/*
 * The base of every module: its id, name, description, category and tag, its settings in the order
 * they were added, and whether it is on. toggle() calls onEnable or onDisable. save() and load()
 * keep the on state and every setting's value as JSON.
 */
package net.pridevan.module;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

/** A feature that can be switched on and off, with its own settings. */
public abstract class Module {

    public enum Category { PERFORMANCE, VISUAL }

    protected final class_310 mc = class_310.method_1551();
    public final String id;
    public final String name;
    public final String description;
    public final Category category;
    public final String tag;
    public final List<Setting> settings = new ArrayList<>();
    private boolean enabled;

    protected Module(String id, String name, String description, Category category, String tag,
                     boolean enabledByDefault) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.category = category;
        this.tag = tag;
        this.enabled = enabledByDefault;
    }

    protected <T extends Setting> T add(T setting) {
        settings.add(setting);
        return setting;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Switches the module, running onEnable or onDisable. */
    public void toggle() {
        enabled = !enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Runs every client tick while the module is on. */
    public void onTick() {
    }

    public JsonObject save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);
        for (Setting setting : settings) setting.save(json);
        return json;
    }

    public void load(JsonObject json) {
        if (json.has("enabled")) enabled = json.get("enabled").getAsBoolean();
        for (Setting setting : settings) {
            if (json.has(setting.id)) setting.load(json);
        }
    }
}
