/*
 * Builds a cached latitude–longitude sphere of vertex positions and draws it with a per-vertex
 * colour gradient. ensure must run before draw: it fills positions with four corners per segment
 * quad and records the segment counts and radius, rebuilding only when one of them changes. draw
 * walks the stored vertices in that order, colours each by its height relative to lastRadius, and
 * submits them together.
 */
package com.beldania;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_757;

/**
 * A subdivided sphere for the sky dome, coloured with a smooth vertical
 * gradient.
 *
 * Drawn as quads through the Tessellator.
 */
public final class SkyDome {

    /**
     * Flat x, y, z triples, four vertices per quad, shared by ensure and draw; null until the
     * first ensure.
     */
    private static float[] positions;
    private static int vertexCount;
    /**
     * Starting at -1, together with the null check on positions, makes the first ensure always
     * build.
     */
    private static int lastLat = -1;
    private static int lastLon = -1;
    private static float lastRadius = -1f;

    private SkyDome() {}

    /** Build or rebuild a UV sphere mesh. Radius is in world units. */
    public static void ensure(int latSegments, int lonSegments, float radius) {
        // An exact match on all three inputs reuses the mesh; any change, even to the radius
        // alone, rebuilds it.
        if (latSegments == lastLat && lonSegments == lastLon && radius == lastRadius && positions != null) {
            return;
        }
        // Example: 8 latitude and 16 longitude segments give 128 quads, 512 vertices and 1536
        // floats.
        int quads = latSegments * lonSegments;
        positions = new float[quads * 4 * 3];

        int i = 0;
        for (int lat = 0; lat < latSegments; lat++) {
            // Latitude runs from −π/2 at the bottom pole to π/2 at the top, so sin gives height
            // and cos the ring radius.
            float a0 = (float) lat / latSegments * (float) Math.PI - (float) Math.PI * 0.5f;
            float a1 = (float) (lat + 1) / latSegments * (float) Math.PI - (float) Math.PI * 0.5f;
            float y0 = (float) Math.sin(a0);
            float y1 = (float) Math.sin(a1);
            float r0 = (float) Math.cos(a0);
            float r1 = (float) Math.cos(a1);

            for (int lon = 0; lon < lonSegments; lon++) {
                float b0 = (float) lon / lonSegments * 2f * (float) Math.PI;
                float b1 = (float) (lon + 1) / lonSegments * 2f * (float) Math.PI;
                float c0 = (float) Math.cos(b0);
                float s0 = (float) Math.sin(b0);
                float c1 = (float) Math.cos(b1);
                float s1 = (float) Math.sin(b1);

                // Corners go in the order (lat, lon), (lat+1, lon), (lat+1, lon+1), (lat, lon+1),
                // so each group of four vertices forms one quad.
                i = put(i, r0 * c0 * radius, y0 * radius, r0 * s0 * radius);
                i = put(i, r1 * c0 * radius, y1 * radius, r1 * s0 * radius);
                i = put(i, r1 * c1 * radius, y1 * radius, r1 * s1 * radius);
                i = put(i, r0 * c1 * radius, y0 * radius, r0 * s1 * radius);
            }
        }
        vertexCount = quads * 4;
        lastLat = latSegments;
        lastLon = lonSegments;
        lastRadius = radius;
    }

    /**
     * Writes one vertex and returns the next free index.
     */
    private static int put(int i, float x, float y, float z) {
        positions[i++] = x;
        positions[i++] = y;
        positions[i++] = z;
        return i;
    }

    /** Draw the dome using POSITION_COLOR so no texture or lightmap binding is required. */
    public static void draw(int topColor, int bottomColor, float bottomDarkness) {
        if (positions == null) return;
        RenderSystem.setShader(class_757::method_34540);
        class_287 b = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        // Dividing by the last ensure's radius puts every height in −1 to 1, so the gradient does
        // not depend on dome size.
        float invR = 1f / lastRadius;
        for (int v = 0; v < vertexCount; v++) {
            int base = v * 3;
            float x = positions[base];
            float y = positions[base + 1];
            float z = positions[base + 2];
            float yn = y * invR;
            int col;
            // With radius 100, a vertex at y = −50 gives yn = −0.5 and takes the darkened bottom
            // colour, while y = 0 counts as above the horizon.
            if (yn >= 0f) {
                // Above horizon: bottom -> top gradient.
                float t = SkyMath.smoothstep(0f, 0.55f, yn);
                col = ColorUtil.lerp(bottomColor, topColor, t);
            } else {
                // Below horizon: darken bottom colour.
                col = ColorUtil.multiply(bottomColor, bottomDarkness);
            }
            b.method_22912(x, y, z).method_22915(
                    ColorUtil.r(col), ColorUtil.g(col), ColorUtil.b(col), ColorUtil.a(col));
        }
        class_286.method_43433(b.method_60800());
    }
}
