/*
 * Packs and unpacks 32-bit ARGB colors (alpha in bits 24-31, red 16-23, green 8-15, blue 0-7), and
 * blends, scales and grays them. The float operations unpack each channel to 0-1 through r, g, b
 * and a, do their math, then repack through toByte, which clamps and rounds so a channel never
 * wraps into its neighbour.
 */
package com.beldania;

/** ARGB color helpers. All channels are 0-255 ints; floats are 0-1. */
public final class ColorUtil {
    private ColorUtil() {
    }

    public static int rgb(int r, int g, int b) {
        return pack(r, g, b, 0xFF);
    }

    /**
     * Each channel is masked to its low 8 bits, so 256 packs as 0 instead of spilling into the
     * next channel.
     */
    public static int pack(int r, int g, int b, int a) {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    public static int pack(float r, float g, float b, float a) {
        return pack(toByte(r), toByte(g), toByte(b), toByte(a));
    }

    /**
     * Keeps the RGB bits and replaces only alpha: withAlpha(0xFF112233, 0x80) gives 0x80112233.
     */
    public static int withAlpha(int argb, int a) {
        return (argb & 0xFFFFFF) | ((a & 0xFF) << 24);
    }

    public static int withAlphaF(int argb, float a) {
        return withAlpha(argb, toByte(a));
    }

    public static float r(int argb) { return ((argb >> 16) & 0xFF) / 255f; }
    public static float g(int argb) { return ((argb >> 8) & 0xFF) / 255f; }
    public static float b(int argb) { return (argb & 0xFF) / 255f; }
    /**
     * The shift is arithmetic, but the 0xFF mask drops the sign bits, so alpha 0xFF reads as 1.0
     * rather than a negative value.
     */
    public static float a(int argb) { return ((argb >> 24) & 0xFF) / 255f; }

    /** Linear ARGB interpolation between two packed ARGB colors. */
    public static int lerp(int c0, int c1, float t) {
        float r = lerpF(r(c0), r(c1), t);
        float g = lerpF(g(c0), g(c1), t);
        float b = lerpF(b(c0), b(c1), t);
        float a = lerpF(a(c0), a(c1), t);
        return pack(r, g, b, a);
    }

    /**
     * Alpha is passed through unscaled; an m above 1 saturates each color channel at 255 instead
     * of overflowing.
     */
    public static int multiply(int argb, float m) {
        return pack(r(argb) * m, g(argb) * m, b(argb) * m, a(argb));
    }

    public static int tint(int argb, float mr, float mg, float mb) {
        return pack(r(argb) * mr, g(argb) * mg, b(argb) * mb, a(argb));
    }

    public static int desaturate(int argb, float amount) {
        float r = r(argb), g = g(argb), b = b(argb);
        // The unweighted channel mean; amount 0 keeps the color and 1 gives full gray, e.g. pure
        // red at amount 1 becomes 1/3 per channel, which packs as 85.
        float gray = (r + g + b) / 3f;
        return pack(
                lerpF(r, gray, amount),
                lerpF(g, gray, amount),
                lerpF(b, gray, amount),
                a(argb));
    }

    /** A 0-1 channel as a rounded 0-255 byte; values outside 0-1 are clamped so they don't wrap. */
    private static int toByte(float v) {
        // Adding 0.5 before truncating rounds to the nearest byte: 0.5 gives 127.5 + 0.5 = 128.
        return (int) (SkyMath.clamp(v, 0f, 1f) * 255f + 0.5f);
    }

    private static float lerpF(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
