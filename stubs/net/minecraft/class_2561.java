/* Stand-in for Minecraft 1.21.10's Text (class_2561): plain text only. */
package net.minecraft;

public class class_2561 {
    private final String text;

    class_2561(String text) {
        this.text = text;
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    public String getString() {
        return text;
    }
}
