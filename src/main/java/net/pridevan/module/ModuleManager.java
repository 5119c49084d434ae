/*
 * Holds the one instance of each module, created by init() at start. tick() runs on every client
 * tick: the enabled modules' onTick, FPS Boost's sync (which also undoes the boost once the module
 * is off), and the config save that PrideVan.markDirty() asked for.
 */
package net.pridevan.module;

import java.util.List;

import net.pridevan.Config;
import net.pridevan.PrideVan;
import net.pridevan.cosmetics.Cosmetics;
import net.pridevan.modules.FpsBoost;
import net.pridevan.sky.CustomSky;

/** The modules, in the order the settings screen lists them. */
public final class ModuleManager {

    public static FpsBoost FPS;
    public static CustomSky SKY;
    public static Cosmetics COSMETICS;
    private static List<Module> modules = List.of();

    private ModuleManager() {
    }

    public static void init() {
        FPS = new FpsBoost();
        SKY = new CustomSky();
        COSMETICS = new Cosmetics();
        modules = List.of(FPS, SKY, COSMETICS);
    }

    public static List<Module> all() {
        return modules;
    }

    public static void tick() {
        for (Module module : modules) {
            if (module.isEnabled()) module.onTick();
        }
        if (FPS != null) FPS.sync();
        if (PrideVan.takeDirty()) Config.save();
    }
}
