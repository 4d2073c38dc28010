package com.beldania;

import net.minecraft.class_287;
import net.minecraft.class_2960;

/**
 * Horizon atmosphere: a soft horizon haze band plus a sunrise/sunset glow
 * that is strongest around dawn and dusk.
 */
public final class AtmosphereRenderer {
    /**
     * The haze band below also uses this texture, stretched across the horizon.
     */
    private static final class_2960 GLOW_TEXTURE =
            BeldaNia.id("textures/sky/glow.png");

    private static final float RADIUS = 100.0f;

    private AtmosphereRenderer() {
    }

    public static void render(SkyTransitionManager.SkyColors colors, SkyConfig cfg) {
        // Horizon glow strongest at dawn/dusk (1 - |sunAlpha-0.5|*2).
        if (cfg.twilightGlow) {
            // Peaks at sunAlpha 0.5 and reaches zero at 0 or 1. For example, sunAlpha 0.25 gives 1
            // - 0.5 = 0.5.
            float twilight = 1.0f - SkyMath.clamp(
                    Math.abs(colors.sunAlpha - 0.5f) * 2.0f, 0.0f, 1.0f);
            // Because sunGlow is clamped to 0-2, the peak here is 1.1; withAlphaF then clamps that
            // to a full 255 alpha.
            float alpha = twilight * 0.55f * SkyMath.clamp(cfg.sunGlow, 0.0f, 2.0f);
            // Skips the state setup and draw call when the glow would be invisible anyway.
            if (alpha > 0.01f) {
                int col = ColorUtil.withAlphaF(colors.sunTint, alpha);
                float glowSize = cfg.sunSize * (3.0f + cfg.sunGlow * 2.5f);
                SkyRenderUtil.setupBlended();
                class_287 b = SkyRenderUtil.beginTexturedQuads(GLOW_TEXTURE);
                SkyRenderUtil.texturedQuadXZ(b, 0.0f, RADIUS, 0.0f, glowSize, glowSize, col);
                SkyRenderUtil.draw(b);
            }
        }

        // Horizon haze band: soft horizontal slab hugging the horizon. Dim at night.
        if (cfg.horizonHaze) {
            // Ranges from 0.072 at dayFactor 0 up to 0.18 at dayFactor 1.
            float alpha = 0.18f * SkyMath.clamp(0.4f + colors.dayFactor * 0.6f, 0.0f, 1.0f);
            int col = ColorUtil.withAlphaF(colors.horizonHaze, alpha);
            // A long quad lying flat on the horizon plane (y = 0).
            float wide = 220.0f;
            float thin = 26.0f;
            SkyRenderUtil.setupBlended();
            class_287 b = SkyRenderUtil.beginTexturedQuads(GLOW_TEXTURE);
            // Reuse glow texture, stretched.
            float r = ColorUtil.r(col), g = ColorUtil.g(col), bb = ColorUtil.b(col), a = ColorUtil.a(col);
            // The quad is 440 by 52 units and lies at y = 0, with the whole texture stretched once
            // across it.
            b.method_22912(-wide, 0.0f, -thin).method_22913(0f, 0f).method_22915(r, g, bb, a);
            b.method_22912( wide, 0.0f, -thin).method_22913(1f, 0f).method_22915(r, g, bb, a);
            b.method_22912( wide, 0.0f,  thin).method_22913(1f, 1f).method_22915(r, g, bb, a);
            b.method_22912(-wide, 0.0f,  thin).method_22913(0f, 1f).method_22915(r, g, bb, a);
            SkyRenderUtil.draw(b);
        }
    }
}
