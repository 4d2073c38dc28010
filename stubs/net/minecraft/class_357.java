// Stand-in for Minecraft's SliderWidget (class_357): a click moves the value (0..1) to the mouse.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** Updates the message from the value. */
    protected abstract void method_25346();

    /** Applies the value. */
    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        double old = field_22753;
        // Minecraft's track is 8 pixels narrower, inset 4.
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }
}
