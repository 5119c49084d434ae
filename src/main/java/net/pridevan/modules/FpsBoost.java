/*
 * Keeps a JSON snapshot of ten video options, lowers them to a preset while the module is on, and
 * writes the snapshot back when it turns off. sync() compares the wanted preset and distance cap
 * with the ones last applied and calls apply() or restore() only when they differ. onDisable()
 * also restores. The fields saved, applied and appliedDistance are the shared state. save() and
 * load() persist them, so a boost still in force after a restart can be undone.
 */
package net.pridevan.modules;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_5365;
import net.minecraft.class_7172;
import net.pridevan.Config;
import net.pridevan.PrideVan;
import net.pridevan.module.Setting;

/**
 * The FPS booster. Switching it on turns the heavy stuff right down. Switching it off puts back
 * every setting it touched, so your own video options are not lost.
 */
public class FpsBoost extends net.pridevan.module.Module {

    public final Setting.Mode preset = add(new Setting.Mode("preset", "Preset", 0,
            "Balanced", "Max FPS"));

    public final Setting.Bool lowerDistance = add(new Setting.Bool("distance",
            "Cap render distance (Max FPS)", true));

    // The video settings as they were, so they can come straight back.
    private JsonObject saved;
    /**
     * Index of the preset now in force, or -1 when none is. appliedDistance records the cap choice
     * used with it.
     */
    private int applied = -1;
    private boolean appliedDistance;

    public FpsBoost() {
        super("fpsboost", "FPS Boost",
                "Turns down particles, clouds, shadows and other heavy settings. Switch off to get your own settings back.",
                net.pridevan.module.Module.Category.PERFORMANCE, "FPS", false);
    }


    /** Applies or undoes the boost, only when the module or its settings have changed. */
    public void sync() {
        // With no options object there is nothing to read or change, so the work waits for a later
        // call.
        if (mc.field_1690 == null) return;
        if (isEnabled()) {
            int mode = preset.get();
            if (mode != applied || appliedDistance != lowerDistance.get()) apply(mode);
        } else if (saved != null) {
            restore();
        }
    }

    @Override
    public void onDisable() {
        if (saved != null) restore();
    }

    private void apply(int mode) {
        class_315 options = mc.field_1690;
        // The snapshot is taken only on the first apply. Later applies first put the user's values
        // back, so switching from Max FPS to Balanced does not keep the lower Max FPS caps, and
        // the snapshot never holds boosted values.
        if (saved == null) saved = snapshot(options);
        else restoreValues(options, saved);

        boolean max = mode == 1;
        options.method_42475().method_41748(max ? class_4066.field_18199 : class_4066.field_18198);
        options.method_42528().method_41748(max ? class_4063.field_18162 : class_4063.field_18163);
        options.method_42435().method_41748(false);
        // These only ever lower a value. A user entity distance of 1.0 becomes 0.75 (Balanced) or
        // 0.5 (Max FPS), while 0.4 stays 0.4. Biome blend works the same way, with caps of 1 and
        // 0.
        options.method_42517().method_41748(
                Math.min(options.method_42517().method_41753(), max ? 0.5 : 0.75));
        options.method_41805().method_41748(Math.min(options.method_41805().method_41753(), max ? 0 : 1));
        options.method_42433().method_41748(false);
        options.method_42524().method_41748(260);

        if (max) {
            setGraphics(options, class_5365.field_25427);
            // Render distance is capped at 8 and simulation distance at 6 only in Max FPS with the
            // cap setting on. A user value of 12 becomes 8, and a value of 5 stays 5.
            if (lowerDistance.get()) {
                options.method_42503().method_41748(Math.min(options.method_42503().method_41753(), 8));
                options.method_42510().method_41748(Math.min(options.method_42510().method_41753(), 6));
            }
        }
        options.method_1640();
        applied = mode;
        appliedDistance = lowerDistance.get();
        // Persists saved and applied through save(), so after a restart the module still knows
        // which values to bring back.
        Config.save();
        PrideVan.LOG.info("FPS Boost on ({})", preset.current());
    }

    private void restore() {
        restoreValues(mc.field_1690, saved);
        mc.field_1690.method_1640();
        // Cleared so the next apply takes a fresh snapshot of whatever the user has set by then.
        saved = null;
        applied = -1;
        Config.save();
        PrideVan.LOG.info("FPS Boost off, your own video settings are back");
    }

    private static JsonObject snapshot(class_315 options) {
        JsonObject settings = new JsonObject();
        settings.addProperty("particles", options.method_42475().method_41753().name());
        settings.addProperty("clouds", options.method_42528().method_41753().name());
        settings.addProperty("shadows", options.method_42435().method_41753());
        settings.addProperty("entityDistance", options.method_42517().method_41753());
        settings.addProperty("biomeBlend", options.method_41805().method_41753());
        settings.addProperty("graphics", options.method_42534().method_41753().name());
        settings.addProperty("render", options.method_42503().method_41753());
        settings.addProperty("simulation", options.method_42510().method_41753());
        settings.addProperty("vsync", options.method_42433().method_41753());
        settings.addProperty("fpsLimit", options.method_42524().method_41753());
        return settings;
    }

    // Puts each saved value back, skipping ones that are missing or already match.
    private static void restoreValues(class_315 options, JsonObject settings) {
        try {
            setIf(options.method_42475(), settings, "particles", element -> class_4066.valueOf(element.getAsString()));
            setIf(options.method_42528(), settings, "clouds", element -> class_4063.valueOf(element.getAsString()));
            setIf(options.method_42435(), settings, "shadows", JsonElement::getAsBoolean);
            setIf(options.method_42517(), settings, "entityDistance", JsonElement::getAsDouble);
            setIf(options.method_41805(), settings, "biomeBlend", JsonElement::getAsInt);
            // Graphics goes through setGraphics so the world renderer reloads only when the mode
            // actually changes.
            if (settings.has("graphics")) {
                setGraphics(options, class_5365.valueOf(settings.get("graphics").getAsString()));
            }
            setIf(options.method_42503(), settings, "render", JsonElement::getAsInt);
            setIf(options.method_42510(), settings, "simulation", JsonElement::getAsInt);
            setIf(options.method_42433(), settings, "vsync", JsonElement::getAsBoolean);
            setIf(options.method_42524(), settings, "fpsLimit", JsonElement::getAsInt);
        } catch (Exception e) {
            PrideVan.LOG.warn("FPS Boost could not restore every setting", e);
        }
    }

    /** Switches the graphics mode and redraws the world, touching only the graphics value. */
    private static void setGraphics(class_315 options, class_5365 value) {
        if (options.method_42534().method_41753() == value) return;
        options.method_42534().method_41748(value);
        // reload only the world renderer
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 != null) mc.field_1769.method_3279();
    }

    private static <T> void setIf(class_7172<T> option, JsonObject settings, String key,
                                  Function<JsonElement, T> reader) {
        JsonElement element = settings.get(key);
        // A missing key leaves the option as it is, and a value equal to the current one is not
        // set again.
        if (element == null) return;
        T value = reader.apply(element);
        if (!value.equals(option.method_41753())) option.method_41748(value);
    }

    @Override
    public JsonObject save() {
        JsonObject json = super.save();
        if (saved != null) json.add("saved", saved);
        json.addProperty("applied", applied);
        return json;
    }

    @Override
    public void load(JsonObject json) {
        super.load(json);
        saved = json.has("saved") ? json.getAsJsonObject("saved") : null;
        // applied is trusted only when a snapshot was loaded with it; otherwise it is -1 and the
        // next sync applies afresh. appliedDistance takes the loaded setting so that sync does not
        // reapply only because of the distance flag.
        applied = saved != null && json.has("applied") ? json.get("applied").getAsInt() : -1;
        appliedDistance = lowerDistance.get();
    }
}
