/*
 * The settings screen that Right Shift opens in a world: a column per module, with a button for
 * the module (its name and ON/OFF) and one for each of its settings ("Name: value"). A click
 * toggles the module or changes the setting and marks the config to be saved. Labels and the
 * active state are read again on every frame, so an Action's result shows up once it is done.
 */
package net.pridevan.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.pridevan.PrideVan;
import net.pridevan.module.Module;
import net.pridevan.module.ModuleManager;
import net.pridevan.module.Setting;

/** One screen for every module and setting. */
public class ModuleScreen extends class_437 {

    private final List<Runnable> refresh = new ArrayList<>();

    public ModuleScreen() {
        super(class_2561.method_43470("PrideVan"));
    }

    @Override
    protected void method_25426() {
        refresh.clear();
        int x = 10;
        for (Module module : ModuleManager.all()) {
            int y = 20;
            button(x, y, () -> module.name + ": " + (module.isEnabled() ? "ON" : "OFF"), () -> false, module::toggle);
            for (Setting setting : module.settings) {
                y += 22;
                button(x, y, () -> setting.name + ": " + setting.label(),
                        () -> setting instanceof Setting.Action action && action.inactive(), setting::click);
            }
            x += 210;
        }
    }

    private void button(int x, int y, Supplier<String> label, BooleanSupplier inactive, Runnable click) {
        class_4185 button = method_37063(class_4185.method_46430(class_2561.method_43470(label.get()), b -> {
            click.run();
            PrideVan.markDirty();
        }).method_46434(x, y, 200, 20).method_46431());
        Runnable update = () -> {
            button.method_25355(class_2561.method_43470(label.get()));
            button.field_22763 = !inactive.getAsBoolean();
        };
        update.run();
        refresh.add(update);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        refresh.forEach(Runnable::run);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
