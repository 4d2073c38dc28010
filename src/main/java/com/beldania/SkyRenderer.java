package com.beldania;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_638;

import org.joml.Matrix4f;

/**
 * The {@link DimensionRenderingRegistry.SkyRenderer} that paints the
 * overworld sky. Renders the dome, then the celestial layer
 * (stars, atmosphere, sun + lens flare, moon).
 */
public final class SkyRenderer implements DimensionRenderingRegistry.SkyRenderer {

    /** Radius of the dome in world units. */
    private static final float DOME_RADIUS = 100f;

    @Override
    public void render(WorldRenderContext context) {
        SkyConfig cfg = SkyConfig.get();
        // These early returns happen before any matrix is changed, so there is nothing to restore.
        if (!cfg.enabled || !cfg.skyEnabled) return;
        if (CompatibilityManager.shouldDeferToShaders()) return;

        class_638 world = context.world();
        float tickDelta = context.tickCounter().method_60637(false);
        float skyAngle = world.method_8442(tickDelta);
        float rain = world.method_8430(tickDelta);
        float thunder = world.method_8478(tickDelta);

        SkyTransitionManager.SkyColors colors = SkyTransitionManager.compute(skyAngle, rain, thunder);

        // Compose the dome top colour by blending from horizon towards zenith
        // by the configured gradient strength.
        float strength = SkyMath.clamp(cfg.skyGradientStrength, 0f, 1f);
        // Strength 0 paints the whole dome in the horizon colour; strength 1 reaches the full
        // zenith colour.
        int zenith = ColorUtil.lerp(colors.horizon, colors.zenith, strength);
        int horizon = colors.horizon;

        // Strip the translation component of the world view matrix so the dome stays
        // centred on the camera.
        Matrix4f cameraRot = new Matrix4f(context.positionMatrix());
        cameraRot.setTranslation(0f, 0f, 0f);

        Matrix4f mv = RenderSystem.getModelViewMatrix();
        // mv is overwritten through set below, so this copy is what the finally block puts back.
        Matrix4f savedMV = new Matrix4f(mv);
        mv.set(cameraRot);

        try {
            int lat = domeLat(cfg);
            // Longitude spans 2 pi against latitude's pi, so doubling the count keeps quads
            // roughly square.
            int lon = lat * 2;

            // Dome is rendered in camera-corrected space (no celestial rotation) so it
            // provides a steady backdrop regardless of sky angle.
            SkyDome.ensure(lat, lon, DOME_RADIUS);
            SkyRenderUtil.setupOpaqueBackdrop();
            SkyDome.draw(zenith, horizon, 0.45f);

            // Celestial objects rotate with the sky angle.
            Matrix4f celestialMat = new Matrix4f(cameraRot).rotateZ(skyAngle);
            mv.set(celestialMat);

            // Stars sit behind anything that follows.
            float time = (world.method_8510() + tickDelta) * 0.05f;
            StarRenderer.render(colors, cfg, time);

            // Layered atmosphere gradient above the horizon.
            AtmosphereRenderer.render(colors, cfg);

            // Sun + lens flare, then moon.
            SunRenderer.render(colors, cfg);
            LensFlareRenderer.render(colors, cfg, celestialMat, context.projectionMatrix());
            MoonRenderer.render(context, colors, cfg);
        } finally {
            // Runs even if a layer throws, so the model-view matrix and render state are always
            // restored.
            mv.set(savedMV);
            SkyRenderUtil.restore();
        }
    }

    /**
     * Any preset not listed gets 16 rings, which means 32 segments and 512 quads.
     */
    private static int domeLat(SkyConfig cfg) {
        return switch (cfg.qualityPreset) {
            case LOW -> 8;
            case MEDIUM -> 12;
            case ULTRA -> 20;
            default -> 16;
        };
    }
}
