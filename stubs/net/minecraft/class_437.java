// Stand-in for Minecraft's Screen (class_437): title, size, widgets, render and close.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Attaches the screen to the client at a size and (re)builds its widgets. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
    }

    /** The widgets, in the order they were added. */
    public List<class_339> method_25396() {
        return List.copyOf(children);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // No background first, unlike Minecraft's Screen.
        for (class_339 widget : children) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
