/*
 * Stand-in for Minecraft 1.21.10's Screen (class_437): its size, title and buttons. Its render draws
 * the background (the panorama outside a world) and then prints its title and buttons for `frame`.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Frame;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    public class_310 field_22787;
    public final List<class_364> children = new ArrayList<>();
    private final class_2561 title;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Sets the client and size and builds the widgets anew. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        Frame.add("screen: " + title.getString());
        for (class_364 child : children) {
            if (child instanceof class_339 widget) {
                Frame.add("[" + widget.method_25369().getString() + "]" + (widget.field_22763 ? "" : " (inactive)"));
            }
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787.field_1687 == null) method_57728(context, delta);
    }

    protected void method_57728(class_332 context, float delta) {
        Frame.add("background: panorama");
    }
}
