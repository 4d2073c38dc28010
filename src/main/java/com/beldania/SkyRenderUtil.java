package com.beldania;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_757;

/** Render-state and batch helpers shared by the sky layers. */
public final class SkyRenderUtil {

    private SkyRenderUtil() {}

    /** Alpha blending without depth writes, for the translucent layers. */
    public static void setupBlended() {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The sky writes no depth, so terrain drawn after it is not hidden behind the dome.
        RenderSystem.depthMask(false);
    }

    /** Opaque drawing without depth writes, for the dome behind everything. */
    public static void setupOpaqueBackdrop() {
        RenderSystem.disableBlend();
        RenderSystem.depthMask(false);
    }

    /** Puts back the state the game expects after the sky. */
    public static void restore() {
        // Sets the shader colour back to white so no sky tint carries over to later draws.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
    }

    /** Binds the position-texture-colour shader and {@code texture}, and begins a quad batch. */
    public static class_287 beginTexturedQuads(class_2960 texture) {
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, texture);
        // texturedQuadXZ gives every vertex a position, a uv and a colour, in that order, so the
        // batch format must hold those three.
        return class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
    }

    /** Adds a flat quad at height {@code y} around (x, z), corners at &plusmn;w and &plusmn;h, uv 0..1. */
    public static void texturedQuadXZ(class_287 b, float x, float y, float z, float w, float h, int argb) {
        float r = ColorUtil.r(argb), g = ColorUtil.g(argb), bl = ColorUtil.b(argb), a = ColorUtil.a(argb);
        // Corners go (-,-), (+,-), (+,+), (-,+), one winding round the quad, and the uv follows
        // the corners.
        b.method_22912(x - w, y, z - h).method_22913(0f, 0f).method_22915(r, g, bl, a);
        b.method_22912(x + w, y, z - h).method_22913(1f, 0f).method_22915(r, g, bl, a);
        b.method_22912(x + w, y, z + h).method_22913(1f, 1f).method_22915(r, g, bl, a);
        b.method_22912(x - w, y, z + h).method_22913(0f, 1f).method_22915(r, g, bl, a);
    }

    /** Ends the batch and draws it. */
    public static void draw(class_287 b) {
        class_286.method_43433(b.method_60800());
    }
}
