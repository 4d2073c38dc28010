package com.beldania;

/** Scalar helpers shared by the sky renderers. */
public final class SkyMath {

    private static final float TWO_PI = (float) (Math.PI * 2.0);

    private SkyMath() {}

    /** Clamps {@code v} into [min, max]. */
    public static float clamp(float v, float min, float max) {
        // A NaN v fails v < min and comes back from Math.min as NaN, so NaN is never clamped.
        return v < min ? min : Math.min(v, max);
    }

    /** Clamps {@code v} into [min, max]. */
    public static int clampInt(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    /** Where {@code v} lies between {@code a} (0) and {@code b} (1); not clamped. */
    public static float invLerp(float a, float b, float v) {
        // Equal a and b divide by zero and give an infinite or NaN result.
        return (v - a) / (b - a);
    }

    /** Hermite step from 0 at edge0 to 1 at edge1; reversed edges give the falling step. */
    public static float smoothstep(float edge0, float edge1, float x) {
        // Equal edges divide by zero here, and a NaN from that passes through clamp.
        float t = clamp((x - edge0) / (edge1 - edge0), 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    /** Perlin's smootherstep: like {@link #smoothstep} with flat first and second derivatives at the edges. */
    public static float smootherstep(float edge0, float edge1, float x) {
        float t = clamp((x - edge0) / (edge1 - edge0), 0f, 1f);
        return t * t * t * (t * (t * 6f - 15f) + 10f);
    }

    /** Wraps an angle in radians into [0, 2&pi;). */
    public static float wrapAngle(float radians) {
        // Java's % keeps the dividend's sign, so -π/2 stays -π/2 here and becomes 3π/2 after the
        // shift below.
        float r = radians % TWO_PI;
        return r < 0f ? r + TWO_PI : r;
    }
}
