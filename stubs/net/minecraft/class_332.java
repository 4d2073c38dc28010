// Stand-in for Minecraft's DrawContext (class_332): keeps the texts drawn, for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.toString());
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(text.toString());
    }
}
