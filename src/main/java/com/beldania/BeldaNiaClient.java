package com.beldania;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.minecraft.class_1937;

/**
 * Client-only entry point. Registers the custom sky renderer on the
 * overworld dimension and logs a compatibility banner.
 */
public final class BeldaNiaClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Load before anything reads SkyConfig.get(). That includes the compatibility summary
        // logged below and the renderer's first frame.
        SkyConfig.load();

        DimensionRenderingRegistry.registerSkyRenderer(
                class_1937.field_25179, new SkyRenderer());

        BeldaNia.LOGGER.info("[{}] Initialised by {}. Designed for Minecraft {} (build target {}).",
                BeldaNia.MOD_NAME, BeldaNia.MOD_AUTHOR,
                BeldaNia.MC_RANGE, BeldaNia.MC_PRIMARY);
        BeldaNia.LOGGER.info("[{}] Compatibility scan: {}",
                BeldaNia.MOD_NAME, CompatibilityManager.diagnosticSummary());
    }
}
