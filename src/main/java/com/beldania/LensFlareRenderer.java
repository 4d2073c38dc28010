package com.beldania;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1041;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Optional lens-flare artifacts on the sun. Uses the sun model matrix (so the
 * flare stays aligned with the sun's actual position) combined with an
 * orthographic projection to lay a flare ghost-chain toward the screen
 * center.
 *
 * <p>The renderer projects the sun position into NDC, offsets a few ghosts
 * along the sun-to-center vector, and draws tinted textured quads in screen
 * space. Matrices are swapped for the draw and then restored.
 */
public final class LensFlareRenderer {
    private static final class_2960 FLARE_TEXTURE =
            BeldaNia.id("textures/sky/lens_flare.png");
    private static final class_2960 GLOW_TEXTURE =
            BeldaNia.id("textures/sky/glow.png");

    /**
     * This matches the 100-unit radius the sky quads are drawn at.
     */
    private static final Vector3f SUN_MODEL_POS = new Vector3f(0f, 100f, 0f);

    private LensFlareRenderer() {
    }

    /**
     * @param colors current sky colors
     * @param cfg active config
     * @param celestialMat the model-view matrix used when rendering the sun
     * @param projectionMat the perspective matrix used for the celestial pass
     */
    public static void render(SkyTransitionManager.SkyColors colors, SkyConfig cfg,
                              Matrix4f celestialMat, Matrix4f projectionMat) {
        if (!cfg.sunEnabled || !cfg.lensFlare || colors.sunAlpha <= 0.01f) {
            return;
        }

        // Transform the sun position into screen space.
        Vector3f sunEye = new Vector3f(SUN_MODEL_POS);
        celestialMat.transformPosition(sunEye);
        Vector4f sunClip = new Vector4f(sunEye.x, sunEye.y, sunEye.z, 1.0f);
        projectionMat.transform(sunClip);
        // A w at or below zero means the sun is behind the camera, and dividing by it would mirror
        // the flare onto the screen. The small margin also keeps the division from blowing up near
        // zero.
        if (sunClip.w <= 0.01f) {
            return;
        }
        float ndcX = sunClip.x / sunClip.w;
        float ndcY = sunClip.y / sunClip.w;

        class_1041 window = class_310.method_1551().method_22683();
        int sw = window.method_4486();
        int sh = window.method_4502();

        // Maps NDC -1..1 to pixels. Y is flipped because screen y grows downward. For example,
        // ndcX 0 with sw 1920 gives 960.
        float screenX = (ndcX * 0.5f + 0.5f) * sw;
        float screenY = (1.0f - (ndcY * 0.5f + 0.5f)) * sh;
        float cx = sw * 0.5f;
        float cy = sh * 0.5f;

        // Fade out as the sun nears the screen edge.
        float edgeFade;
        // Beyond ±1.2, just past the screen edge, the flare is dropped entirely.
        if (ndcX < -1.2f || ndcX > 1.2f || ndcY < -1.2f || ndcY > 1.2f) {
            edgeFade = 0.0f;
        } else {
            // Alpha ramps up over 0.5 NDC inward from ±1.2, and is full inside ±0.7. For example,
            // ndcX 1.0 gives (1.2 - 1.0) * 2 = 0.4.
            edgeFade = SkyMath.clamp(Math.min(ndcX + 1.2f, 1.2f - ndcX) * 2.0f, 0.0f, 1.0f);
            edgeFade = SkyMath.clamp(Math.min(edgeFade, Math.min(ndcY + 1.2f, 1.2f - ndcY) * 2.0f), 0.0f, 1.0f);
        }
        if (edgeFade <= 0.01f) {
            return;
        }

        float baseAlpha = SkyMath.clamp(colors.sunAlpha * edgeFade * cfg.lensFlareStrength * 0.55f, 0.0f, 1.0f);

        // Switch to a screen-space orthographic projection.
        Matrix4f savedProj = new Matrix4f(RenderSystem.getProjectionMatrix());
        // This is the live matrix and is changed in place by identity() below, so a copy is kept
        // for the restore.
        Matrix4f mv = RenderSystem.getModelViewMatrix();
        Matrix4f savedMV = new Matrix4f(mv);

        // The origin is at the top-left with y pointing down, matching screenX and screenY.
        Matrix4f ortho = new Matrix4f().ortho(0.0f, sw, sh, 0.0f, -1000.0f, 1000.0f);
        RenderSystem.setProjectionMatrix(ortho, class_8251.field_43361);
        mv.identity();
        SkyRenderUtil.setupBlended();

        // The finally block restores both matrices and blend state even if a draw throws.
        try {
            float dx = cx - screenX;
            float dy = cy - screenY;

            // Sun host glow.
            drawTexturedQuad(GLOW_TEXTURE, screenX, screenY, 100f, 100f,
                    ColorUtil.withAlphaF(colors.sunTint, baseAlpha * 0.45f));

            // Lens streaks.
            if (edgeFade > 0.4f) {
                // Streaks only appear while edgeFade exceeds 0.4, so they vanish before the glow
                // and ghosts do.
                drawTexturedQuad(GLOW_TEXTURE, screenX, screenY, 280f, 6f,
                        ColorUtil.withAlphaF(colors.sunTint, baseAlpha * 0.35f));
                drawTexturedQuad(GLOW_TEXTURE, screenX, screenY, 6f, 280f,
                        ColorUtil.withAlphaF(colors.sunTint, baseAlpha * 0.35f));
            }

            // Ghost chain along the sun->center vector.
            float[] gPos = {0.25f, 0.5f, 0.75f, 1.0f, 1.3f, 1.6f, 2.0f};
            // These arrays run parallel to gPos and must have the same length. In gPos, 1.0 lands
            // on the screen centre and values above 1 fall on the opposite side.
            float[] gSize = {22f, 38f, 16f, 52f, 24f, 42f, 18f};
            float[] gAlpha = {0.55f, 0.35f, 0.6f, 0.28f, 0.45f, 0.22f, 0.38f};
            int[] gTint = {
                    ColorUtil.pack(1f, 0.95f, 0.8f, 1f),
                    ColorUtil.pack(0.75f, 0.85f, 1f, 1f),
                    ColorUtil.pack(1f, 0.82f, 0.55f, 1f),
                    ColorUtil.pack(0.85f, 1f, 0.8f, 1f),
                    ColorUtil.pack(1f, 0.7f, 0.6f, 1f),
                    ColorUtil.pack(0.7f, 0.82f, 1f, 1f),
                    ColorUtil.pack(1f, 0.88f, 0.65f, 1f)
            };
            for (int i = 0; i < gPos.length; i++) {
                float gx = screenX + dx * gPos[i];
                float gy = screenY + dy * gPos[i];
                float ga = baseAlpha * gAlpha[i];
                if (ga < 0.005f) continue;
                // Even ghosts use the flare texture and odd ghosts use the glow.
                class_2960 tex = (i % 2 == 0) ? FLARE_TEXTURE : GLOW_TEXTURE;
                drawTexturedQuad(tex, gx, gy, gSize[i], gSize[i],
                        ColorUtil.withAlphaF(gTint[i], ga));
            }
        } finally {
            RenderSystem.setProjectionMatrix(savedProj, class_8251.field_43361);
            mv.set(savedMV);
            SkyRenderUtil.restore();
        }
    }

    private static void drawTexturedQuad(class_2960 texture, float cx, float cy,
                                         float w, float h, int argb) {
        // Shader and texture are set for every quad, because each quad is drawn immediately.
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, texture);
        class_287 b = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382, class_290.field_1575);
        float r = ColorUtil.r(argb);
        float g = ColorUtil.g(argb);
        float bl = ColorUtil.b(argb);
        float a = ColorUtil.a(argb);
        // The quad is centred on (cx, cy) in screen pixels at z 0, with the full texture mapped
        // once.
        float hw = w * 0.5f, hh = h * 0.5f;
        b.method_22912(cx - hw, cy - hh, 0f).method_22913(0f, 0f).method_22915(r, g, bl, a);
        b.method_22912(cx + hw, cy - hh, 0f).method_22913(1f, 0f).method_22915(r, g, bl, a);
        b.method_22912(cx + hw, cy + hh, 0f).method_22913(1f, 1f).method_22915(r, g, bl, a);
        b.method_22912(cx - hw, cy + hh, 0f).method_22913(0f, 1f).method_22915(r, g, bl, a);
        class_286.method_43433(b.method_60800());
    }
}
