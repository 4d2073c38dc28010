// Stand-in for Blaze3D's RenderSystem: keeps the matrices and the bound texture; the GL state calls do nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;
import net.minecraft.class_8251;

import org.joml.Matrix4f;

public final class RenderSystem {
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    private static final class_2960[] TEXTURES = new class_2960[12];
    private static Matrix4f projection = new Matrix4f();

    private RenderSystem() {}

    public static Matrix4f getProjectionMatrix() {
        return projection;
    }

    public static void setProjectionMatrix(Matrix4f matrix, class_8251 sorter) {
        projection = matrix;
    }

    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW;
    }

    /**
     * Empty in this stub, as are the colour, blend and depth calls below. Blaze3D's RenderSystem
     * applies each of them to the render state.
     */
    public static void setShader(Supplier<class_5944> program) {
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        TEXTURES[unit] = texture;
    }

    public static class_2960 getShaderTexture(int unit) {
        return TEXTURES[unit];
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void depthMask(boolean write) {
    }
}
