/*
 * The kinds of module setting. Each has an id (its key in the module's JSON) and a name (its
 * label). A Mode picks one of its options and cycles, a Bool flips, a Slider steps and wraps from
 * max to min, and an Action runs, unless its condition holds, when it shows its reason instead.
 */
package net.pridevan.module;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** One setting of a module, as the settings screen shows and changes it. */
public abstract class Setting {

    public final String id;
    public final String name;

    protected Setting(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** What the button shows after the name. */
    public abstract String label();

    /** What a click on the button does. */
    public abstract void click();

    void save(JsonObject json) {
    }

    void load(JsonObject json) {
    }

    /** One of a list of options, by index. */
    public static class Mode extends Setting {
        public final String[] options;
        private int index;

        public Mode(String id, String name, int index, String... options) {
            super(id, name);
            this.options = options;
            this.index = index;
        }

        public int get() {
            return index;
        }

        public void set(int index) {
            this.index = index;
        }

        public String current() {
            return options[index];
        }

        @Override
        public String label() {
            return current();
        }

        @Override
        public void click() {
            index = (index + 1) % options.length;
        }

        @Override
        void save(JsonObject json) {
            json.addProperty(id, index);
        }

        @Override
        void load(JsonObject json) {
            index = json.get(id).getAsInt();
        }
    }

    /** On or off. */
    public static class Bool extends Setting {
        private boolean value;

        public Bool(String id, String name, boolean value) {
            super(id, name);
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        @Override
        public String label() {
            return value ? "ON" : "OFF";
        }

        @Override
        public void click() {
            value = !value;
        }

        @Override
        void save(JsonObject json) {
            json.addProperty(id, value);
        }

        @Override
        void load(JsonObject json) {
            value = json.get(id).getAsBoolean();
        }
    }

    /** A number from min to max in steps, shown with its unit. */
    public static class Slider extends Setting {
        public final double min, max, step;
        public final String unit;
        private double value;

        public Slider(String id, String name, double value, double min, double max, double step, String unit) {
            super(id, name);
            this.value = value;
            this.min = min;
            this.max = max;
            this.step = step;
            this.unit = unit;
        }

        public double get() {
            return value;
        }

        @Override
        public String label() {
            return (value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value)) + unit;
        }

        @Override
        public void click() {
            value = value + step > max + 1e-9 ? min : value + step;
        }

        @Override
        void save(JsonObject json) {
            json.addProperty(id, value);
        }

        @Override
        void load(JsonObject json) {
            value = json.get(id).getAsDouble();
        }
    }

    /** A button that runs something; while inactiveWhen holds it does nothing and shows reason. */
    public static class Action extends Setting {
        private final Supplier<String> label;
        private final BooleanSupplier inactiveWhen;
        public final String reason;
        private final Runnable action;

        public Action(String id, String name, Supplier<String> label, BooleanSupplier inactiveWhen, String reason,
                      Runnable action) {
            super(id, name);
            this.label = label;
            this.inactiveWhen = inactiveWhen;
            this.reason = reason;
            this.action = action;
        }

        public boolean inactive() {
            return inactiveWhen.getAsBoolean();
        }

        @Override
        public String label() {
            return inactive() ? reason : label.get();
        }

        @Override
        public void click() {
            if (!inactive()) action.run();
        }
    }
}
