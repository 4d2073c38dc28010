/*
 * Checks SkyMath's steps, angle wrapping and clamps against values worked out by hand.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SkyMathTest {

    private static final float PI = (float) Math.PI;

    @Test
    void stepsRiseBetweenTheirEdgesAndFallWhenReversed() {
        // At t = 0.25 smoothstep gives 0.0625 * 2.5 = 0.15625. smootherstep gives 0.015625 * 6.625
        // = 0.103515625.
        assertEquals(0.15625f, SkyMath.smoothstep(0f, 1f, 0.25f));
        assertEquals(0.103515625f, SkyMath.smootherstep(0f, 1f, 0.25f));
        assertEquals(1f, SkyMath.smoothstep(0.35f, -0.05f, -0.2f));
        // With the reversed edges, x = 0.15 gives t = (0.15 - 0.35) / -0.4 = 0.5. x = -0.2 gives t
        // = 1.375, which is clamped to 1.
        assertEquals(0.5f, SkyMath.smoothstep(0.35f, -0.05f, 0.15f), 1e-6f);
        assertEquals(0f, SkyMath.smootherstep(0.35f, -0.05f, 0.5f));
        assertEquals(0.5f, SkyMath.invLerp(2f, 4f, 3f));
    }

    @Test
    void wrapAngleAndClamping() {
        assertEquals(1.5f * PI, SkyMath.wrapAngle(-0.5f * PI), 1e-5f);
        assertEquals(1f, SkyMath.wrapAngle(2f * PI + 1f), 1e-5f);
        assertEquals(0f, SkyMath.wrapAngle(0f));
        assertEquals(1f, SkyMath.clamp(3f, 0f, 1f));
        assertEquals(0f, SkyMath.clamp(-3f, 0f, 1f));
        assertEquals(50, SkyMath.clampInt(10, 50, 6000));
        assertEquals(6000, SkyMath.clampInt(9000, 50, 6000));
    }
}
