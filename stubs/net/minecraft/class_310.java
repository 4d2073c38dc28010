// Stand-in for Minecraft's MinecraftClient (class_310): the window, the text renderer and the current screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_1041 window = new class_1041(854, 480);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Sets the current screen and initialises it at the window's size; null closes it. */
    public void method_1507(class_437 screen) {
        // Null never opens a title screen here, unlike Minecraft.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }
}
