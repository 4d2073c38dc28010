package com.beldania;

/**
 * Computes a complete per-frame sky color response from the vanilla
 * {@code getSkyAngleRadians} value. Smooth, magical color shifts through the
 * whole cycle: deep night → dawn blues → pink/orange sunrise → bright day →
 * golden/crimson sunset → purple dusk → night.
 *
 * Zenith and horizon colors are interpolated through a hand-tuned keyframe
 * palette.
 */
public final class SkyTransitionManager {

    private SkyTransitionManager() {}

    /** All color-system outputs for a single frame. */
    public static final class SkyColors {
        /** Top of the sky gradient. */
        public int zenith;
        /** Mid sky (around the horizon). */
        public int horizon;
        /** Sun disc tint. */
        public int sunTint;
        public int moonTint;
        public int cloudTint;
        public int horizonHaze;
        /** Sun disc alpha 0..1. */
        public float sunAlpha;
        public float moonAlpha;
        public float starAlpha;
        /** 0 = night, 1 = full day. */
        public float dayFactor;
        /** 0 = clear, 1 = full storm. Reduces sky brightness in rain/thunder. */
        public float ambientDarken;
    }

    // ---------- keyframe palette ----------
    // Angles are 0..2PI where 0/TWO_PI = noon, PI = midnight.
    // Zenith and horizon colors for each keyframe angle, packed at load.

    private static final float[] KEYFRAME_ANGLE = {
        0.0f, 0.60f, 1.30f, 1.57f, 1.95f, 2.60f, 3.14159f, 3.70f, 4.40f, 4.71f, 5.50f, 6.28318f
    };
    // zenith (top) colors
    private static final int[] KEYFRAME_ZENITH = {
        rgb(0.30f, 0.50f, 0.86f), // 0 noon
        rgb(0.31f, 0.51f, 0.86f), // 0.60 still day
        rgb(0.27f, 0.40f, 0.78f), // 1.30 afternoon deepens
        rgb(0.20f, 0.26f, 0.58f), // 1.57  sunset
        rgb(0.10f, 0.12f, 0.38f), // 1.95  dusk
        rgb(0.04f, 0.05f, 0.20f), // 2.60  night
        rgb(0.02f, 0.03f, 0.11f), // PI    deep night
        rgb(0.04f, 0.05f, 0.20f), // 3.70  night
        rgb(0.14f, 0.18f, 0.46f), // 4.40  pre-dawn
        rgb(0.22f, 0.30f, 0.62f), // 4.71  dawn
        rgb(0.27f, 0.46f, 0.83f), // 5.50  sunrise
        rgb(0.30f, 0.50f, 0.86f), // TWO_PI  noon
    };
    /**
     * Needs one entry per KEYFRAME_ANGLE, in the same order as KEYFRAME_ZENITH. The first and last
     * entries match so the colour does not jump where the angle wraps from TWO_PI to 0.
     */
    private static final int[] KEYFRAME_HORIZON = {
        rgb(0.58f, 0.74f, 0.93f), // 0
        rgb(0.62f, 0.76f, 0.92f), // 0.60
        rgb(0.78f, 0.74f, 0.84f), // 1.30 afternoon haze
        rgb(0.96f, 0.58f, 0.32f), // 1.57 sunset orange/crimson
        rgb(0.62f, 0.34f, 0.52f), // 1.95 purple dusk
        rgb(0.22f, 0.18f, 0.36f), // 2.60 deep purple
        rgb(0.06f, 0.07f, 0.16f), // PI
        rgb(0.16f, 0.15f, 0.33f), // 3.70 night
        rgb(0.40f, 0.30f, 0.50f), // 4.40 predawn
        rgb(0.95f, 0.62f, 0.40f), // 4.71 dawn warm
        rgb(0.66f, 0.78f, 0.92f), // 5.50 sunrise pink/blue
        rgb(0.58f, 0.74f, 0.93f), // TWO_PI
    };

    private static int rgb(float r, float g, float b) { return ColorUtil.pack(r, g, b, 1f); }

    /** Compute colors for the current frame. */
    public static SkyColors compute(float skyAngleRadians, float rain, float thunder) {
        SkyColors c = new SkyColors();
        SkyConfig cfg = SkyConfig.get();
        // The keyframe lookup below expects an angle inside 0..TWO_PI, the span the table covers.
        float angle = SkyMath.wrapAngle(skyAngleRadians);

        // ---- palette sample ----
        int idx = findKeyframe(angle);
        // findKeyframe never returns more than length - 2, so idx + 1 is always a valid index.
        float a0 = KEYFRAME_ANGLE[idx], a1 = KEYFRAME_ANGLE[idx + 1];
        // This is the position within the segment. Example: angle 1.435 lies between 1.30 and
        // 1.57, so t = 0.5. Smootherstep leaves 0.5 at 0.5 but flattens the slope at each
        // keyframe, which hides the corners between segments.
        float t = SkyMath.invLerp(a0, a1, angle);
        if (cfg.smoothTransitions) {
            t = SkyMath.smootherstep(0f, 1f, t);
        }
        int zenith = ColorUtil.lerp(KEYFRAME_ZENITH[idx], KEYFRAME_ZENITH[idx + 1], t);
        int horizon = ColorUtil.lerp(KEYFRAME_HORIZON[idx], KEYFRAME_HORIZON[idx + 1], t);

        // ---- sun / moon / star visibility by day-factor ----
        // The visibility ranges of sun, moon and stars overlap slightly
        // around sunset/sunrise.
        float dayElev = (float) Math.cos(angle);
        // cos(angle) is 1 at noon, -1 at midnight and 0 at the horizon crossings (about 1.57 and
        // 4.71). dayFactor is 0 below -0.15 and 1 above 0.30.
        float dayFactor = SkyMath.smoothstep(-0.15f, 0.30f, dayElev);
        c.sunAlpha = SkyMath.smoothstep(-0.08f, 0.14f, dayElev);
        // This mirrors the sun's range. At dayElev 0 both sun and moon sit near 0.30 alpha, which
        // gives the overlap at sunset and sunrise.
        c.moonAlpha = SkyMath.smoothstep(-0.08f, 0.14f, -dayElev);
        // Stars start to appear once dayElev drops below 0.12 and reach full alpha at -0.28 and
        // below.
        c.starAlpha = SkyMath.smootherstep(0f, 0.4f, 0.12f - dayElev);

        c.dayFactor = dayFactor;

        // ---- sun tint warms toward horizon ----
        float warm = SkyMath.smoothstep(0.35f, -0.05f, dayElev); // 1 near horizon
        int sunWarm = rgb(1.00f, 0.62f, 0.30f);
        int sunWhite = rgb(1.00f, 0.98f, 0.92f);
        c.sunTint = ColorUtil.lerp(sunWhite, sunWarm, warm);
        c.moonTint = rgb(0.95f, 0.97f, 1.00f);

        // ---- cloud tint: bright day → horizon-colored at twilight ----
        int cloudDay = ColorUtil.tint(rgb(1, 1, 1),
                ColorUtil.r(horizon) + 0.25f, ColorUtil.g(horizon) + 0.20f, ColorUtil.b(horizon) + 0.15f);
        int cloudNight = rgb(0.20f, 0.22f, 0.30f);
        c.cloudTint = ColorUtil.lerp(cloudNight, cloudDay, dayFactor);

        // ---- horizon haze / atmosphere glow ----
        float hazeWarm = SkyMath.smoothstep(0.30f, -0.05f, dayElev);
        // The haze sits 35% of the way from the palette horizon toward a glow colour that shifts
        // from cool to warm as the sun nears the horizon.
        c.horizonHaze = ColorUtil.lerp(horizon,
                ColorUtil.lerp(rgb(0.85f, 0.85f, 0.95f), rgb(1.0f, 0.70f, 0.45f), hazeWarm),
                0.35f);

        // ---- weather overlay: darken + desaturate the whole sky ----
        float storm = SkyMath.clamp(rain * 0.55f + thunder * 0.55f, 0f, 1f);
        // This is 0 when weatherAware is off, and then the whole darkening block is skipped.
        c.ambientDarken = storm * (cfg.weatherAware ? cfg.weatherDarken : 0f);
        if (c.ambientDarken > 0f) {
            float d = c.ambientDarken;
            // pull zenith/horizon toward a darker, desaturated version
            int darkZenith = ColorUtil.desaturate(zenith, 0.6f);
            darkZenith = ColorUtil.multiply(darkZenith, 1f - d * 0.55f);
            int darkHorizon = ColorUtil.desaturate(horizon, 0.7f);
            darkHorizon = ColorUtil.multiply(darkHorizon, 1f - d * 0.50f);
            // At d = 1 the zenith is fully replaced by the desaturated colour at 45% brightness.
            zenith = ColorUtil.lerp(zenith, darkZenith, d);
            horizon = ColorUtil.lerp(horizon, darkHorizon, d);
            // hide celestials behind clouds
            c.starAlpha *= (1f - d * 0.85f);
            c.sunAlpha *= (1f - d * 0.6f);
            c.moonAlpha *= (1f - d * 0.8f);
            c.cloudTint = ColorUtil.lerp(c.cloudTint, rgb(0.30f, 0.32f, 0.38f), d * 0.8f);
        }

        c.zenith = zenith;
        c.horizon = horizon;
        return c;
    }

    /**
     * A linear scan that returns the first segment containing the angle. An angle exactly on a
     * keyframe maps to the earlier segment with t = 1. An angle outside the table falls back to
     * the last segment.
     */
    private static int findKeyframe(float angle) {
        for (int i = 0; i < KEYFRAME_ANGLE.length - 1; i++) {
            if (angle >= KEYFRAME_ANGLE[i] && angle <= KEYFRAME_ANGLE[i + 1]) return i;
        }
        return KEYFRAME_ANGLE.length - 2;
    }
}
