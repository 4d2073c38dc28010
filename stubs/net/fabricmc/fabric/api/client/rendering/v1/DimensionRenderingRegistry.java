// Stand-in for Fabric API's DimensionRenderingRegistry: sky renderers by dimension key.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public final class DimensionRenderingRegistry {
    private static final Map<class_2960, SkyRenderer> SKY_RENDERERS = new HashMap<>();

    private DimensionRenderingRegistry() {}

    public static void registerSkyRenderer(class_2960 key, SkyRenderer renderer) {
        SKY_RENDERERS.put(key, renderer);
    }

    public static SkyRenderer getSkyRenderer(class_2960 key) {
        return SKY_RENDERERS.get(key);
    }

    public interface SkyRenderer {
        void render(WorldRenderContext context);
    }
}
