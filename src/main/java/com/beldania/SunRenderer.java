package com.beldania;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_287;
import net.minecraft.class_2960;

/**
 * Renders the sun as a soft outer glow plus a solid disc. Color tints toward
 * orange/red at the horizon thanks to {@link SkyTransitionManager}.
 */
public final class SunRenderer {

    private static final class_2960 SUN_TEXTURE = BeldaNia.id("textures/sky/sun.png");
    private static final class_2960 GLOW_TEXTURE = BeldaNia.id("textures/sky/glow.png");
    private static final float RADIUS = 100f;

    private SunRenderer() {}

    public static void render(SkyTransitionManager.SkyColors colors, SkyConfig cfg) {
        if (!cfg.sunEnabled || colors.sunAlpha <= 0.001f) return;

        float alpha = SkyMath.clamp(colors.sunAlpha * cfg.sunBrightness, 0f, 1f);
        int tint = cfg.sunTintAtHorizon ? colors.sunTint : ColorUtil.pack(1f, 0.98f, 0.92f, 1f);
        float size = cfg.sunSize;

        // Corona scaling — corona grows with sun size & glow setting.
        float coronaSize = size * (1.6f + cfg.sunGlow * 1.8f);     // outer soft corona
        // amplify near horizon (sunAlpha around 0.5) for a larger sunset corona
        float horizonBoost = 1f - SkyMath.clamp(Math.abs(colors.sunAlpha - 0.5f) * 2f, 0f, 1f);
        // Example: alpha 0.5, sunGlow 1 and boost 1 give 0.5 * 0.8 + 0.15 = 0.55.
        float coronaAlpha = SkyMath.clamp(alpha * (0.35f + cfg.sunGlow * 0.45f) + horizonBoost * 0.15f * cfg.sunGlow,
                0f, 1f);

        SkyRenderUtil.setupBlended();
        // The shader colour multiplies vertex colours. Resetting it to white means only the
        // per-vertex tint and alpha apply.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // 1) outer corona glow (soft)
        if (coronaAlpha > 0.01f) {
            int glowCol = ColorUtil.withAlphaF(tint, coronaAlpha);
            class_287 glowBuffer = SkyRenderUtil.beginTexturedQuads(GLOW_TEXTURE);
            SkyRenderUtil.texturedQuadXZ(glowBuffer, 0f, RADIUS, 0f, coronaSize, coronaSize, glowCol);
            SkyRenderUtil.draw(glowBuffer);
        }

        // 2) solid sun disc (core)
        int sunCol = ColorUtil.withAlphaF(tint, alpha);
        class_287 buffer = SkyRenderUtil.beginTexturedQuads(SUN_TEXTURE);
        SkyRenderUtil.texturedQuadXZ(buffer, 0f, RADIUS, 0f, size, size, sunCol);
        SkyRenderUtil.draw(buffer);
    }
}
