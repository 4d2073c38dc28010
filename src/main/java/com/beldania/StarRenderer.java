package com.beldania;

import java.util.Random;

import net.minecraft.class_287;
import net.minecraft.class_2960;

/// Renders a deterministic starfield on a unit-direction distribution around the
/// camera. Stars are positioned on a far sphere, oriented so the quad always
/// faces the origin (no billboarding cost on the CPU).
///
/// Positions/sizes/brightness/twinkle-phase are generated once from a fixed
/// seed and regenerated only when the density changes.
public final class StarRenderer {

    private static final class_2960 STAR_TEXTURE = BeldaNia.id("textures/sky/stars.png");

    private StarRenderer() {}

    // star field arrays (indexed 0..count)
    private static int count = 0;
    private static float[] dirX, dirY, dirZ;     // unit direction
    private static final float RADIUS = 100f;    // far from camera
    // orientation axes (perpendicular to dir) so quad faces origin
    private static float[] tan1X, tan1Y, tan1Z;
    private static float[] tan2X, tan2Y, tan2Z;
    // visual params
    private static float[] size;       // 0.12 .. 0.62 in world units (over RADIUS sphere)
    private static float[] brightness; // 0.35 .. 1.0
    private static float[] twPhase;    // 0..2PI twinkle phase
    private static float[] twSpeed;    // twinkle freq multiplier
    private static int[] tint;         // ARGB packed cool tint
    private static int lastDensity = -1;

    /** Generate (or re-generate if density changed) the deterministic star field. */
    public static void regenerateIfNeeded(int density) {
        // The check is keyed on the raw density, so two values that clamp to the same n still
        // rebuild. Because the seed depends only on n, they produce the same field.
        if (density == lastDensity && dirX != null) return;
        int n = SkyMath.clampInt(density, 50, 6000);
        count = n;
        dirX = new float[n]; dirY = new float[n]; dirZ = new float[n];
        tan1X = new float[n]; tan1Y = new float[n]; tan1Z = new float[n];
        tan2X = new float[n]; tan2Y = new float[n]; tan2Z = new float[n];
        size = new float[n]; brightness = new float[n];
        twPhase = new float[n]; twSpeed = new float[n]; tint = new int[n];

        // The seed depends only on n, so a given count always yields the same sky. Every rng call
        // below consumes the sequence, so adding or reordering calls moves every star.
        Random rng = new Random(0x5EEDL ^ ((long) n * 0x9E3779B1L));
        int[] palette = {
            ColorUtil.pack(1f, 1f, 1f, 1f),
            ColorUtil.pack(0.80f, 0.88f, 1f, 1f),
            ColorUtil.pack(1f, 0.96f, 0.86f, 1f),
            ColorUtil.pack(1f, 0.92f, 0.80f, 1f),
            ColorUtil.pack(0.92f, 0.94f, 1f, 1f),
        };
        for (int i = 0; i < n; i++) {
            // uniform sphere direction
            float u = rng.nextFloat();
            float v = rng.nextFloat();
            float theta = 2f * (float) Math.PI * u;
            // Using acos(2v - 1) makes cos(phi) uniform over -1..1, so stars spread evenly over
            // the sphere's area instead of bunching at the poles.
            float phi = (float) Math.acos(2f * v - 1f);
            float sinPhi = (float) Math.sin(phi);
            float dx = sinPhi * (float) Math.cos(theta);
            float dy = (float) Math.cos(phi);
            float dz = sinPhi * (float) Math.sin(theta);
            dirX[i] = dx; dirY[i] = dy; dirZ[i] = dz;

            // build an orthonormal basis from the direction (Y as reference axis)
            float upX = 0f, upY = 1f, upZ = 0f;
            // Close to +Y the cross product with Y nears zero, so X becomes the reference instead.
            // Near -Y the length check below supplies the fallback tangent.
            if (dy > 0.95f) { upX = 1f; upY = 0f; upZ = 0f; }
            // tangent1 = normalize(dir × up)
            float t1x = dy * upZ - dz * upY;
            float t1y = dz * upX - dx * upZ;
            float t1z = dx * upY - dy * upX;
            float len = (float) Math.sqrt(t1x * t1x + t1y * t1y + t1z * t1z);
            if (len < 1e-4f) { t1x = 1f; t1y = 0f; t1z = 0f; } else { t1x /= len; t1y /= len; t1z /= len; }
            // tangent2 = dir × tangent1
            float t2x = dy * t1z - dz * t1y;
            float t2y = dz * t1x - dx * t1z;
            float t2z = dx * t1y - dy * t1x;
            tan1X[i] = t1x; tan1Y[i] = t1y; tan1Z[i] = t1z;
            tan2X[i] = t2x; tan2Y[i] = t2y; tan2Z[i] = t2z;

            // visual params
            size[i] = 0.12f + rng.nextFloat() * rng.nextFloat() * 0.50f; // bias toward smaller
            brightness[i] = 0.35f + rng.nextFloat() * 0.65f;
            twPhase[i] = rng.nextFloat() * (2f * (float) Math.PI);
            twSpeed[i] = 0.5f + rng.nextFloat() * 2.5f;
            tint[i] = palette[rng.nextInt(palette.length)];
        }
        lastDensity = density;
    }

    /** Render the star field. */
    public static void render(SkyTransitionManager.SkyColors colors, SkyConfig cfg, float time) {
        if (!cfg.starsEnabled || colors.starAlpha <= 0.001f) return;
        // Allocation happens lazily on the first render and whenever the density setting changes.
        regenerateIfNeeded(cfg.starDensity);
        SkyRenderUtil.setupBlended();

        class_287 buffer = SkyRenderUtil.beginTexturedQuads(STAR_TEXTURE);

        float baseAlpha = colors.starAlpha * cfg.starBrightness;
        float twinkleAmt = cfg.starTwinkle;
        float sizeMul = cfg.starSize;
        // cfg.starGlow enlarges the star sprite
        float glowMul = 0.30f + cfg.starGlow * 0.35f;

        for (int i = 0; i < count; i++) {
            // twinkle: 0.5 - 0.5*cos() scaled by amount
            float tw = 1f;
            if (twinkleAmt > 0f) {
                // tw swings between 1 and 1 - twinkleAmt. At an amount of 1, a star fully vanishes
                // at the trough.
                tw = 1f - twinkleAmt * (0.5f - 0.5f * (float) Math.cos(time * twSpeed[i] + twPhase[i]));
            }
            float a = SkyMath.clamp(baseAlpha * brightness[i] * tw, 0f, 1f);
            if (a < 0.01f) continue;

            int col = tint[i];
            float r = ColorUtil.r(col), g = ColorUtil.g(col), b = ColorUtil.b(col);

            // Compute quad corner positions: center = dir * RADIUS, half-size = size*glowMul
            float cx = dirX[i] * RADIUS;
            float cy = dirY[i] * RADIUS;
            float cz = dirZ[i] * RADIUS;
            // s is a half-size, so the quad spans 2s. Example: size 0.3, sizeMul 1 and glowMul 0.3
            // give s = 0.09, a quad 0.18 wide at radius 100.
            float s = size[i] * sizeMul * glowMul;

            float t1x = tan1X[i] * s, t1y = tan1Y[i] * s, t1z = tan1Z[i] * s;
            float t2x = tan2X[i] * s, t2y = tan2Y[i] * s, t2z = tan2Z[i] * s;

            // 4 corners (order: (-,-),(+,-),(+,+),(-,+))
            buffer.method_22912(cx - t1x - t2x, cy - t1y - t2y, cz - t1z - t2z)
                  .method_22913(0f, 0f).method_22915(r, g, b, a);
            buffer.method_22912(cx + t1x - t2x, cy + t1y - t2y, cz + t1z - t2z)
                  .method_22913(1f, 0f).method_22915(r, g, b, a);
            buffer.method_22912(cx + t1x + t2x, cy + t1y + t2y, cz + t1z + t2z)
                  .method_22913(1f, 1f).method_22915(r, g, b, a);
            buffer.method_22912(cx - t1x + t2x, cy - t1y + t2y, cz - t1z + t2z)
                  .method_22913(0f, 1f).method_22915(r, g, b, a);
        }

        SkyRenderUtil.draw(buffer);

        // rare shooting star (night only, low chance per frame)
        if (cfg.shootingStars) {
            renderShootingStar(colors, cfg, time);
        }
    }

    // shooting-star state
    private static boolean shootingActive = false;
    private static float shootX, shootY, shootZ;   // direction
    private static float shootLife = 0f;
    private static float shootDuration = 0f;

    private static void renderShootingStar(SkyTransitionManager.SkyColors colors, SkyConfig cfg, float time) {
        // start a new shooting star occasionally
        if (!shootingActive && colors.starAlpha > 0.5f && Math.random() < 0.0008) {
            shootingActive = true;
            shootLife = 0f;
            shootDuration = 0.8f + (float) Math.random() * 0.6f;
            // random direction in upper sky
            float u = (float) (Math.random() * Math.PI * 2);
            float v = (float) (Math.random() * 0.6 + 0.2);
            shootX = (float) (Math.cos(u) * v);
            // The height stays between 0.6 and 0.9 of RADIUS, keeping the streak high in the sky.
            // The direction is not normalised.
            shootY = (float) (0.6 + Math.random() * 0.3);
            shootZ = (float) (Math.sin(u) * v);
        }
        if (!shootingActive) return;
        // Life advances a fixed 0.016 per call, independent of time, so a streak lasts 50 to about
        // 88 calls.
        shootLife += 0.016f;
        if (shootLife >= shootDuration) { shootingActive = false; return; }
        float t = shootLife / shootDuration;
        // sin(t * PI) is 0 at the start and end and peaks at t = 0.5.
        float fade = (float) Math.sin(t * Math.PI); // fade in then out
        float alpha = colors.starAlpha * fade * 0.9f;
        if (alpha < 0.01f) return;

        // draw a thin streak as a single tapered quad
        float px = shootX * RADIUS + (t - 0.5f) * 40f;
        float py = shootY * RADIUS;
        float pz = shootZ * RADIUS;
        class_287 buffer = SkyRenderUtil.beginTexturedQuads(STAR_TEXTURE);
        float s = 2.5f;
        // simple quad in a constant-Z plane — crude but reads as a streak
        buffer.method_22912(px - s, py - s, pz).method_22913(0f, 0f).method_22915(1f, 1f, 1f, alpha);
        buffer.method_22912(px + 30f, py, pz).method_22913(1f, 0f).method_22915(1f, 1f, 1f, alpha * 0.2f);
        buffer.method_22912(px + 30f, py, pz).method_22913(1f, 1f).method_22915(1f, 1f, 1f, alpha * 0.2f);
        buffer.method_22912(px - s, py + s, pz).method_22913(0f, 1f).method_22915(1f, 1f, 1f, alpha);
        SkyRenderUtil.draw(buffer);
    }
}
