package com.beldania;

/**
 * Weather sky helpers — rain/thunder reduce sky brightness and hide
 * sun/moon behind clouds. Most of the actual darkening happens in
 * {@link SkyTransitionManager}; this class just exposes shared helpers.
 */
public final class WeatherRenderer {

    private WeatherRenderer() {}

    /** Combined storm factor 0..1 used across the system. */
    public static float stormFactor(float rain, float thunder) {
        // Full rain alone gives 0.5 and full thunder alone gives 0.6. Both together clamp to 1.
        return SkyMath.clamp(rain * 0.5f + thunder * 0.6f, 0f, 1f);
    }

    /** Returns a tinted color for clouds based on current storm. */
    public static int tintClouds(int baseTint, float storm, float weatherDarken) {
        float s = SkyMath.clamp(storm * weatherDarken, 0f, 1f);
        if (s <= 0f) return baseTint;
        // The base alpha is kept, so only RGB darkens.
        int dark = ColorUtil.pack(0.28f, 0.30f, 0.38f, ColorUtil.a(baseTint));
        return ColorUtil.lerp(baseTint, dark, s);
    }

    /** Returns celestial body alpha multiplier (sun/moon/stars) for heavy rain. */
    public static float celestialVisibility(float storm) {
        // For storm 0..1 this ranges from 1 down to 0.15. The 0.95 cap only matters once storm
        // exceeds about 1.12.
        return 1f - SkyMath.clamp(storm * 0.85f, 0f, 0.95f);
    }
}
