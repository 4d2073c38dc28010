/*
 * Checks the palette that SkyTransitionManager.compute picks from its first argument, an angle
 * where 0 is noon, SUNSET is near a quarter turn and -π is midnight. It also checks how the second
 * and third arguments, both 1 for a storm, darken the sky and dim the sun unless weatherAware is
 * off.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SkyTransitionManagerTest {

    /**
     * 1.57 radians is just under π/2, a quarter turn from noon.
     */
    private static final float SUNSET = 1.57f;

    /**
     * Sums the three colour channels and ignores alpha, so a darker colour gives a smaller value.
     */
    private static float brightness(int argb) {
        return ColorUtil.r(argb) + ColorUtil.g(argb) + ColorUtil.b(argb);
    }

    @Test
    void noonSunsetAndMidnightGiveTheirPalette() {
        // compute(0, 0, 0) is clear noon. Its zenith and horizon must match these packed colours
        // exactly, so any change to the palette shows up here.
        SkyTransitionManager.SkyColors noon = SkyTransitionManager.compute(0f, 0f, 0f);
        assertEquals(ColorUtil.pack(0.30f, 0.50f, 0.86f, 1f), noon.zenith);
        assertEquals(ColorUtil.pack(0.58f, 0.74f, 0.93f, 1f), noon.horizon);
        assertEquals(1f, noon.sunAlpha);
        assertEquals(0f, noon.moonAlpha + noon.starAlpha);

        SkyTransitionManager.SkyColors sunset = SkyTransitionManager.compute(SUNSET, 0f, 0f);
        assertEquals(ColorUtil.pack(0.20f, 0.26f, 0.58f, 1f), sunset.zenith);
        assertEquals(ColorUtil.pack(0.96f, 0.58f, 0.32f, 1f), sunset.horizon);
        for (float alpha : new float[] {sunset.sunAlpha, sunset.moonAlpha, sunset.starAlpha}) {
            assertTrue(alpha > 0f && alpha < 1f, "sun, moon and stars overlap at sunset");
        }
        assertTrue(ColorUtil.b(sunset.sunTint) < ColorUtil.b(noon.sunTint), "the sun warms at the horizon");

        // A full turn past midnight, the other way round, is still midnight.
        SkyTransitionManager.SkyColors midnight = SkyTransitionManager.compute((float) (-Math.PI), 0f, 0f);
        assertEquals(ColorUtil.pack(0.02f, 0.03f, 0.11f, 1f), midnight.zenith);
        assertEquals(0f, midnight.sunAlpha);
        assertEquals(1f, midnight.moonAlpha * midnight.starAlpha);
    }

    @Test
    void stormDarkensAndHidesOnlyWhileWeatherAware() {
        SkyTransitionManager.SkyColors clear = SkyTransitionManager.compute(0f, 0f, 0f);
        SkyTransitionManager.SkyColors storm = SkyTransitionManager.compute(0f, 1f, 1f);
        assertTrue(brightness(storm.zenith) < brightness(clear.zenith));
        assertTrue(brightness(storm.horizon) < brightness(clear.horizon));
        assertTrue(storm.sunAlpha < clear.sunAlpha);
        // Raising weatherDarken to 1.5 must darken the same storm further, so the darkening grows
        // with that setting.
        SkyConfig.get().weatherDarken = 1.5f;
        assertTrue(brightness(SkyTransitionManager.compute(0f, 1f, 1f).zenith) < brightness(storm.zenith));

        // Both settings are put back in finally because SkyConfig.get() is shared with the other
        // tests.
        SkyConfig.get().weatherAware = false;
        try {
            SkyTransitionManager.SkyColors ignored = SkyTransitionManager.compute(0f, 1f, 1f);
            assertEquals(clear.zenith, ignored.zenith);
            assertEquals(clear.sunAlpha, ignored.sunAlpha);
        } finally {
            SkyConfig.get().weatherAware = true;
            SkyConfig.get().weatherDarken = 1f;
        }
    }
}
