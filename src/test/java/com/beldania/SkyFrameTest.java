/*
 * Renders overworld sky frames through SkyBoundExample and checks each frame's list of draws:
 * their order, vertex format, texture, vertex count and single vertex values. color reads a
 * vertex's channels from indices 5 to 8. The tests also read height from index 1 and a texture
 * coordinate from index 3.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.SkyBoundExample;

import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_286.Draw;
import net.minecraft.class_290;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyFrameTest {

    @BeforeAll
    static void startGame() throws Exception {
        Files.deleteIfExists(CompatibilityManager.configPath());
        SkyBoundExample.start();
    }

    @BeforeEach
    void defaults() {
        SkyConfig.get().resetToDefaults();
        SkyConfig.get().shootingStars = false;
    }

    private static List<Draw> frame(long time) {
        return SkyBoundExample.renderFrame(time, 0f, 0f, SkyBoundExample.LOOK_UP);
    }

    private static List<String> textures(List<Draw> draws) {
        return draws.stream().map(d -> d.texture() == null ? "-" : d.texture().toString()
                .replace("beldania:textures/sky/", "") + (d.textureFound() ? "" : " missing")).toList();
    }

    private static int color(float[] v) {
        return ColorUtil.pack(v[5], v[6], v[7], v[8]);
    }

    @Test
    void noonDrawsTheDomeTheSunAndItsFlare() {
        List<Draw> draws = frame(6000);

        assertEquals(class_290.field_1576, draws.get(0).format());
        // The dome vertex with the greatest y is its top. At tick 6000 its colour must equal the
        // zenith that SkyTransitionManager gives for angle 0 with no weather.
        float[] top = draws.get(0).vertices().stream().max(Comparator.comparingDouble(v -> v[1])).orElseThrow();
        assertEquals(SkyTransitionManager.compute(0f, 0f, 0f).zenith, color(top));
        List<String> textures = textures(draws);
        assertEquals(List.of("-", "glow.png", "glow.png", "sun.png"), textures.subList(0, 4));
        assertTrue(textures.contains("lens_flare.png"));
        assertFalse(textures.contains("moon_phases.png") || textures.contains("stars.png"));

        SkyConfig.get().cacheBuffers = false;
        assertEquals(class_290.field_1576, frame(6000).get(0).format(), "the dome is drawn without cached buffers");
    }

    @Test
    void midnightDrawsTheStarsAndTheMoonOfTheNight() {
        List<Draw> draws = frame(18000);

        assertEquals(List.of("-", "stars.png", "glow.png", "glow.png", "moon_phases.png"), textures(draws));
        assertEquals(4 * 1500, draws.get(1).vertices().size());
        assertEquals(-100f, draws.get(3).vertices().get(0)[1], "the moon's glow sits around the moon");
        // Day 0 is moon phase 0, so at tick 18000 the first moon vertex has u 0 and the next has u
        // 1/8, one phase along the eight-phase strip.
        assertEquals(0f, draws.get(4).vertices().get(0)[3]);
        assertEquals(1f / 8, draws.get(4).vertices().get(1)[3]);
    }

    @Test
    void fullTwilightGlowStaysOpaque() {
        SkyConfig.get().sunGlow = 2f;
        // With sunGlow doubled to 2, the glow at tick 115 must have an alpha of exactly 1 at index
        // 8, so the glow stops at full opacity.
        assertEquals(1f, frame(115).get(2).vertices().get(0)[8]);
    }

    @Test
    void masterOrSkyToggleOffDrawsNothing() {
        SkyConfig.get().enabled = false;
        assertTrue(frame(6000).isEmpty());
        SkyConfig.get().enabled = true;
        SkyConfig.get().skyEnabled = false;
        assertTrue(frame(6000).isEmpty());
    }

    @Test
    void moonPhaseCyclesThroughEightWithTheDays() {
        // Each 24000-tick day moves the phase on by one. Five days later u is 5/8, and eight days
        // later it wraps back to 0.
        assertEquals(5f / 8, frame(18000 + 5 * 24000).get(4).vertices().get(0)[3]);
        assertEquals(0f, frame(18000 + 8 * 24000).get(4).vertices().get(0)[3]);
    }

    @Test
    void starFieldIsClampedAndTheSameForTheSameDensity() {
        SkyConfig cfg = SkyConfig.get();
        cfg.starDensity = 10;
        // Star density is clamped to 50..6000, so 10 gives 50 stars and 100000 gives 6000, each
        // with four vertices.
        assertEquals(4 * 50, frame(18000).get(1).vertices().size());
        cfg.starDensity = 100000;
        assertEquals(4 * 6000, frame(18000).get(1).vertices().size());

        cfg.starDensity = 1500;
        List<float[]> first = frame(18000).get(1).vertices();
        cfg.starDensity = 900;
        // Rendering once at another density in between checks that going back to 1500 gives
        // identical vertices, so the field depends only on the density.
        frame(18000);
        cfg.starDensity = 1500;
        List<float[]> again = frame(18000).get(1).vertices();
        for (int i = 0; i < first.size(); i++) {
            assertArrayEquals(first.get(i), again.get(i));
        }
    }

    @Test
    void noLensFlareWhenTheSunIsBehindTheCamera() {
        // Rotating +90 degrees about X makes the camera look down, where LOOK_UP uses -90. The sun
        // is still drawn but its flare is left out.
        Matrix4f lookDown = new Matrix4f().rotateX((float) (Math.PI / 2));
        List<String> textures = textures(SkyBoundExample.renderFrame(6000, 0f, 0f, lookDown));
        assertTrue(textures.contains("sun.png"));
        assertFalse(textures.contains("lens_flare.png"));
    }
}
