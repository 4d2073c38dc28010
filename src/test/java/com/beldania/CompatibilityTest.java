/*
 * Checks that with Iris and Sodium marked as loaded the sky still draws, stops drawing once a
 * shader pack is in use, and draws again when deferToShaders is turned off.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.SkyBoundExample;

import java.nio.file.Files;

import net.irisshaders.iris.api.v0.IrisApi;

import org.junit.jupiter.api.Test;

class CompatibilityTest {

    private static boolean skyDraws() {
        return !SkyBoundExample.renderFrame(6000, 0f, 0f, SkyBoundExample.LOOK_UP).isEmpty();
    }

    @Test
    void irisShaderPackSilencesTheSkyOnlyWhileDeferring() throws Exception {
        // Deleting the saved config first means start reads no file, so deferToShaders begins at
        // its default.
        Files.deleteIfExists(CompatibilityManager.configPath());
        SkyBoundExample.start("iris", "sodium");
        assertTrue(CompatibilityManager.diagnosticSummary()
                .startsWith("Iris/Oculus: detected  | Sodium: detected  | ImmediatelyFast: absent"));
        assertTrue(skyDraws());

        IrisApi.getInstance().setShaderPackInUse(true);
        assertFalse(skyDraws());
        SkyConfig.get().deferToShaders = false;
        assertTrue(skyDraws());
    }
}
