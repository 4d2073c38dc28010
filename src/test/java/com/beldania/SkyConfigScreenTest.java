/*
 * Drives the config screen from the mod's Mod Menu entrypoint, opened fresh over a plain parent
 * after each config reset. Tests press buttons by their message, click widgets by index, read the
 * texts a render drew, and check both the shared SkyConfig and the JSON file it saves to.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.SkyBoundExample;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyConfigScreenTest {

    private final SkyConfig cfg = SkyConfig.get();
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) { };
    private class_437 screen;

    @BeforeAll
    static void startGame() throws Exception {
        Files.deleteIfExists(CompatibilityManager.configPath());
        SkyBoundExample.start();
    }

    @BeforeEach
    void open() throws Exception {
        // cfg is the shared singleton, so edits from an earlier test would otherwise carry into
        // the widgets' values. Resetting also rewrites the saved file.
        cfg.resetToDefaults();
        screen = SkyBoundExample.openConfigScreen(parent);
    }

    private static String saved() throws Exception {
        return Files.readString(CompatibilityManager.configPath());
    }

    @Test
    void tabTogglesAndSlidersEditAndSave() throws Exception {
        SkyBoundExample.press(screen, "Sun");
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0f);
        assertTrue(context.texts.containsAll(List.of("Sky Bound Configuration", "Sun enabled", "Sun size")));
        assertFalse(context.texts.contains("Horizon haze"));

        // The seven tab buttons come first, then one widget a row.
        class_339 sunToggle = screen.method_25396().get(7);
        sunToggle.method_25348(0, 0);
        assertFalse(cfg.sunEnabled);
        assertEquals("Off", sunToggle.method_25369().toString());
        assertTrue(saved().contains("\"sunEnabled\": false"));

        class_339 sunSize = screen.method_25396().get(10);
        assertEquals(String.format("%.2f", 30f), sunSize.method_25369().toString());
        // A click halfway along the slider's width sets sunSize to 35, the value the slider maps
        // its midpoint to. The change reaches the file without pressing Done.
        sunSize.method_25348(sunSize.method_46426() + sunSize.method_25368() * 0.5, 0);
        assertEquals(35f, cfg.sunSize, 1e-4f);
        assertTrue(saved().contains("\"sunSize\": 35.0"));
    }

    @Test
    void presetResetAndDone() throws Exception {
        // After the reset the button shows the current preset, HIGH, and pressing it steps on to
        // ULTRA, which raises starDensity to 2600.
        SkyBoundExample.press(screen, "Preset: HIGH");
        assertEquals(SkyConfig.QualityPreset.ULTRA, cfg.qualityPreset);
        assertEquals(2600, cfg.starDensity);

        SkyBoundExample.press(screen, "Reset to Defaults");
        assertEquals(SkyConfig.QualityPreset.HIGH, cfg.qualityPreset);
        assertEquals(1500, cfg.starDensity);

        // moonSize is set directly and not saved here, so the file holds 25.0 only if Done saves
        // before it returns to the parent.
        cfg.moonSize = 25f;
        SkyBoundExample.press(screen, "Done");
        assertSame(parent, class_310.method_1551().field_1755);
        assertTrue(saved().contains("\"moonSize\": 25.0"));
    }
}
