/*
 * Draws a moon quad and an optional glow quad at y = -RADIUS. It selects one of eight columns in a
 * horizontal texture strip from the world's day count. It dims the moon's alpha by phase when moon
 * phases are enabled. Both quads use the moon tint and go through SkyRenderUtil's blended
 * textured-quad helpers.
 */
package com.beldania;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_638;

/**
 * Moon with an 8-phase cycle. Draws a textured quad using a phase index
 * derived from world time to sample the horizontal phase strip.
 */
public final class MoonRenderer {
    private static final class_2960 MOON_TEXTURE =
            BeldaNia.id("textures/sky/moon_phases.png");
    private static final class_2960 GLOW_TEXTURE =
            BeldaNia.id("textures/sky/glow.png");
    private static final int PHASES = 8;
    private static final float RADIUS = 100.0f;

    private MoonRenderer() {
    }

    public static void render(WorldRenderContext context, SkyTransitionManager.SkyColors colors, SkyConfig cfg) {
        if (!cfg.moonEnabled || colors.moonAlpha <= 0.001f) {
            return;
        }

        class_638 world = context.world();
        // The world value is cut into 24000-unit steps and taken mod 8. The +8 and second %8 keep
        // negative values in range: -24000 gives -1 % 8 = -1, then 7.
        int phase = (int) (((world.method_8532() / 24000L) % PHASES) + PHASES) % PHASES;
        // Cosine brightness curve: phase 0 gives 0.35 + 0.65 * 1 = 1.0, phase 2 gives 0.675 and
        // phase 4 gives the minimum 0.35.
        float phaseFactor = cfg.moonPhases
                ? 0.35f + 0.65f * (0.5f + 0.5f * (float) Math.cos(Math.PI * phase / 4.0))
                : 1.0f;
        float alpha = SkyMath.clamp(colors.moonAlpha * cfg.moonBrightness * phaseFactor, 0.0f, 1.0f);
        int tint = colors.moonTint;
        float size = cfg.moonSize;

        float glowSize = size * (1.4f + cfg.moonGlow * 1.3f);
        // The glow scales with both the moon's alpha and moonGlow, so a moonGlow of 0 hides it
        // even when the moon is fully visible.
        float glowAlpha = SkyMath.clamp(alpha * 0.4f * cfg.moonGlow, 0.0f, 1.0f);

        SkyRenderUtil.setupBlended();
        // Resets any leftover shader color so only the per-vertex tint and alpha affect the quads.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        if (glowAlpha > 0.01f) {
            int glowCol = ColorUtil.withAlphaF(tint, glowAlpha);
            class_287 glowBuffer = SkyRenderUtil.beginTexturedQuads(GLOW_TEXTURE);
            SkyRenderUtil.texturedQuadXZ(glowBuffer, 0.0f, -RADIUS, 0.0f, glowSize, glowSize, glowCol);
            SkyRenderUtil.draw(glowBuffer);
        }

        // Each phase takes 1/8 of the strip width, so phase 3 samples u from 0.375 to 0.5.
        float u0 = (float) phase / PHASES;
        float u1 = (float) (phase + 1) / PHASES;
        // Phase atlas is horizontal strip — v spans full height.

        float r = ColorUtil.r(tint);
        float g = ColorUtil.g(tint);
        float b = ColorUtil.b(tint);

        class_287 buffer = SkyRenderUtil.beginTexturedQuads(MOON_TEXTURE);
        buffer.method_22912(-size, -RADIUS, -size).method_22913(u0, 0f).method_22915(r, g, b, alpha);
        buffer.method_22912( size, -RADIUS, -size).method_22913(u1, 0f).method_22915(r, g, b, alpha);
        buffer.method_22912( size, -RADIUS,  size).method_22913(u1, 1f).method_22915(r, g, b, alpha);
        buffer.method_22912(-size, -RADIUS,  size).method_22913(u0, 1f).method_22915(r, g, b, alpha);
        SkyRenderUtil.draw(buffer);
    }
}
