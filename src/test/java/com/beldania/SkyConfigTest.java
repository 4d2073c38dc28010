/*
 * Checks the SkyConfig singleton against its file at CompatibilityManager.configPath(). Values
 * survive a save and a load, and a file that fails to parse leaves the defaults and logs to
 * standard error. applyPreset and resetToDefaults both change fields and write the file.
 */
package com.beldania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyConfigTest {

    private final SkyConfig cfg = SkyConfig.get();
    private final Path file = CompatibilityManager.configPath();

    @BeforeEach
    void defaults() {
        cfg.resetToDefaults();
    }

    @Test
    void saveThenLoadGivesTheValuesBack() {
        cfg.sunSize = 42f;
        cfg.qualityPreset = SkyConfig.QualityPreset.LOW;
        SkyConfig.save();
        // Changing the fields after the save shows that load reads them back from the file rather
        // than keeping what is in memory.
        cfg.sunSize = 1f;
        cfg.qualityPreset = SkyConfig.QualityPreset.ULTRA;

        SkyConfig.load();

        assertEquals(42f, cfg.sunSize);
        assertEquals(SkyConfig.QualityPreset.LOW, cfg.qualityPreset);
    }

    @Test
    void brokenFileLeavesTheDefaultsAndLogs() throws Exception {
        Files.writeString(file, "{ \"sunSize\": 12, oops");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer to capture the log line. It is restored in finally,
        // so a failure cannot leave later tests writing into the buffer.
        System.setErr(new PrintStream(log, true));
        try {
            SkyConfig.load();
        } finally {
            System.setErr(err);
        }
        // sunSize stays at its default of 30, not the broken file's 12.
        assertEquals(30f, cfg.sunSize);
        assertTrue(log.toString().contains("Failed to load config, using defaults"));
    }

    @Test
    void resetAndPresetsChangeAndSave() throws Exception {
        cfg.applyPreset(SkyConfig.QualityPreset.ULTRA);
        assertEquals(2600, cfg.starDensity);
        assertEquals(SkyConfig.CloudQuality.ULTRA, cfg.cloudQuality);
        assertEquals(1.0f, cfg.starGlow);
        assertTrue(Files.readString(file).contains("\"starDensity\": 2600"));

        cfg.sunSize = 55f;
        cfg.resetToDefaults();
        assertEquals(1500, cfg.starDensity);
        assertEquals(30f, cfg.sunSize);
        assertEquals(SkyConfig.QualityPreset.HIGH, cfg.qualityPreset);
        assertTrue(Files.readString(file).contains("\"starDensity\": 1500"));
    }
}
