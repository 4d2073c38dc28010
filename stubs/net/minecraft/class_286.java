// Stand-in for Minecraft's BufferRenderer (class_286): draws nothing, but logs each draw for the host to read.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public final class class_286 {
    /** One draw: its format, the texture bound (null without one) and whether its file exists, its vertices. */
    public record Draw(class_293 format, class_2960 texture, boolean textureFound, List<float[]> vertices) {
    }

    public static final List<Draw> LOG = new ArrayList<>();

    private class_286() {}

    public static void method_43433(class_9801 built) {
        class_2960 texture = built.format() == class_290.field_1575 ? RenderSystem.getShaderTexture(0) : null;
        boolean found = texture != null && class_286.class.getClassLoader().getResource(
                "assets/" + texture.method_12836() + "/" + texture.method_12832()) != null;
        LOG.add(new Draw(built.format(), texture, found, built.vertices()));
    }
}
