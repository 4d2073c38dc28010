// Stand-in for Minecraft's ClickableWidget (class_339): bounds, a message, and a click.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_25368() {
        return width;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Draws the message centred on the widget. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Text only; no background, hover or visibility check.
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /** A click at the given point. */
    public abstract void method_25348(double mouseX, double mouseY);
}
