// Stand-in for Minecraft's BufferBuilder (class_287): collects vertices as {x, y, z, u, v, r, g, b, a}.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_287 {
    private final class_293 format;
    private final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    class_287(class_293 format) {
        this.format = format;
    }

    public class_287 method_22912(float x, float y, float z) {
        current = new float[] {x, y, z, 0f, 0f, 1f, 1f, 1f, 1f};
        vertices.add(current);
        return this;
    }

    public class_287 method_22913(float u, float v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    public class_287 method_22915(float r, float g, float b, float a) {
        current[5] = r;
        current[6] = g;
        current[7] = b;
        current[8] = a;
        return this;
    }

    public class_9801 method_60800() {
        // Returns an empty batch when no vertex was added; Minecraft's end throws instead.
        return new class_9801(format, List.copyOf(vertices));
    }
}
