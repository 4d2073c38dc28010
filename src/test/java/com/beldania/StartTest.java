/*
 * Checks the client entrypoint end to end. A config file written before start must be loaded into
 * SkyConfig, and the overworld must get a SkyRenderer. With no optional mod marked loaded, the
 * compatibility scan must report them absent and a noon frame must draw.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.SkyBoundExample;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.minecraft.class_1937;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void clientEntrypointLoadsTheConfigAndRegistersTheSky() throws Exception {
        Path file = CompatibilityManager.configPath();
        Files.createDirectories(file.getParent());
        // 777 is not the default density, so seeing it afterwards shows that start read the file.
        Files.writeString(file, "{\"starDensity\": 777}");

        SkyBoundExample.start();

        assertEquals(777, SkyConfig.get().starDensity);
        assertInstanceOf(SkyRenderer.class, DimensionRenderingRegistry.getSkyRenderer(class_1937.field_25179));
        // With no optional mod installed the scan says so, and the sky draws.
        assertTrue(CompatibilityManager.diagnosticSummary().startsWith("Iris/Oculus: absent  | Sodium: absent"));
        assertFalse(SkyBoundExample.renderFrame(6000, 0f, 0f, SkyBoundExample.LOOK_UP).isEmpty());
    }
}
