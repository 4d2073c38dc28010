// Stand-in for Fabric API's WorldRenderContext: what a sky renderer is handed for a frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_638;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public record WorldRenderContext(class_638 world, class_9779 tickCounter,
                                 Matrix4f positionMatrix, Matrix4f projectionMatrix) {
}
