/*
 * Checks WeatherRenderer's pure functions. stormFactor is 0.5 for rain alone and 1 with thunder,
 * and tintClouds leaves white unchanged when the factor or its last argument is 0.
 * celestialVisibility is 0.15 at a full storm.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WeatherRendererTest {

    @Test
    void stormTintsCloudsAndHidesCelestials() {
        int white = ColorUtil.rgb(255, 255, 255);
        float shower = WeatherRenderer.stormFactor(1f, 0f);
        float storm = WeatherRenderer.stormFactor(1f, 1f);
        assertEquals(0.5f, shower);
        assertEquals(1f, storm);

        assertEquals(white, WeatherRenderer.tintClouds(white, 0f, 1f));
        assertEquals(white, WeatherRenderer.tintClouds(white, storm, 0f));
        assertEquals(ColorUtil.pack(0.28f, 0.30f, 0.38f, 1f), WeatherRenderer.tintClouds(white, storm, 1f));

        assertEquals(1f, WeatherRenderer.celestialVisibility(0f));
        assertEquals(0.15f, WeatherRenderer.celestialVisibility(storm), 1e-6f);
        // A factor of 2 goes past a full storm and gives 0.05.
        assertEquals(0.05f, WeatherRenderer.celestialVisibility(2f), 1e-6f);
    }
}
