/*
 * Holds every setting in one shared instance that Gson reads from and writes to the JSON file at
 * CompatibilityManager.configPath(). load parses into a throwaway object and copies each field
 * onto the shared instance, so references obtained from get() stay valid. save serializes that
 * same instance back to disk. resetToDefaults and applyPreset change fields and then save at once.
 */
package com.beldania;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Persistent configuration. Stored as JSON at {@code config/beldania.json}.
 * All fields have defaults.
 */
public final class SkyConfig {
    /**
     * Pretty printing writes the file indented, one field per line.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public enum QualityPreset { LOW, MEDIUM, HIGH, ULTRA }

    public enum CloudQuality { LOW, MEDIUM, HIGH, ULTRA }

    // --- Master toggles ---
    public boolean enabled = true;
    /**
     * Records the last preset passed to applyPreset; changing star or cloud fields one by one does
     * not update it.
     */
    public QualityPreset qualityPreset = QualityPreset.HIGH;

    // --- Sky ---
    public boolean skyEnabled = true;
    public float skyGradientStrength = 1.0f;
    public boolean smoothTransitions = true;
    public boolean horizonHaze = true;
    public boolean twilightGlow = true;

    // --- Sun ---
    public boolean sunEnabled = true;
    public float sunSize = 30.0f;
    public float sunBrightness = 1.0f;
    public float sunGlow = 1.0f;
    public boolean sunTintAtHorizon = true;
    public boolean lensFlare = true;
    public float lensFlareStrength = 1.0f;

    // --- Moon ---
    public boolean moonEnabled = true;
    public float moonSize = 20.0f;
    public float moonBrightness = 1.0f;
    public float moonGlow = 0.6f;
    public boolean moonPhases = true;

    // --- Stars ---
    public boolean starsEnabled = true;
    /**
     * applyPreset sets this to a value from 400 (LOW) to 2600 (ULTRA).
     */
    public int starDensity = 1500;
    public float starBrightness = 1.0f;
    public float starSize = 0.6f;
    public float starTwinkle = 0.4f;
    public float starGlow = 0.7f;
    public boolean shootingStars = true;

    // --- Clouds ---
    public boolean cloudsEnabled = true;
    public CloudQuality cloudQuality = CloudQuality.HIGH;
    public float cloudDensity = 1.0f;
    public float cloudOpacity = 0.85f;
    public float cloudSpeed = 1.0f;
    public float cloudHeight = 128.0f;
    public float cloudSoftness = 1.0f;

    // --- Weather ---
    public boolean weatherAware = true;
    public float weatherDarken = 1.0f;

    // --- Performance ---
    public boolean cacheBuffers = true;
    public boolean throttleStarUpdates = true;

    // --- Compatibility ---
    public boolean deferToShaders = true;
    public boolean disableConflictingFeatures = true;

    /**
     * Created eagerly, and the constructor is private, so get() always returns this one object;
     * new instances are made only inside the class, as throwaway sources of defaults.
     */
    private static final SkyConfig INSTANCE = new SkyConfig();

    private SkyConfig() {
    }

    public static SkyConfig get() {
        return INSTANCE;
    }

    /**
     * A missing file leaves the current values in place. Any read or parse exception is logged and
     * also leaves them unchanged.
     */
    public static void load() {
        Path path = CompatibilityManager.configPath();
        try {
            if (Files.exists(path)) {
                String json = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
                SkyConfig loaded = GSON.fromJson(json, SkyConfig.class);
                // Gson returns null for empty input; the check keeps the instance untouched in
                // that case.
                if (loaded != null) {
                    // Copies the values rather than swapping the object, because INSTANCE is final
                    // and shared by every caller of get().
                    INSTANCE.copyFrom(loaded);
                }
            }
        } catch (Exception e) {
            BeldaNia.LOGGER.warn("[Sky Bound] Failed to load config, using defaults: {}", e.getMessage());
        }
    }

    public static void save() {
        Path path = CompatibilityManager.configPath();
        try {
            // getParent is null for a bare file name, and then there is no directory to create.
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            String json = GSON.toJson(INSTANCE);
            Files.write(path, json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            BeldaNia.LOGGER.warn("[Sky Bound] Failed to save config: {}", e.getMessage());
        }
    }

    /**
     * Lists every persisted field by hand. A field that is not copied here is neither loaded from
     * the file nor reset by resetToDefaults.
     */
    private void copyFrom(SkyConfig other) {
        enabled = other.enabled;
        qualityPreset = other.qualityPreset;
        skyEnabled = other.skyEnabled;
        skyGradientStrength = other.skyGradientStrength;
        smoothTransitions = other.smoothTransitions;
        horizonHaze = other.horizonHaze;
        twilightGlow = other.twilightGlow;
        sunEnabled = other.sunEnabled;
        sunSize = other.sunSize;
        sunBrightness = other.sunBrightness;
        sunGlow = other.sunGlow;
        sunTintAtHorizon = other.sunTintAtHorizon;
        lensFlare = other.lensFlare;
        lensFlareStrength = other.lensFlareStrength;
        moonEnabled = other.moonEnabled;
        moonSize = other.moonSize;
        moonBrightness = other.moonBrightness;
        moonGlow = other.moonGlow;
        moonPhases = other.moonPhases;
        starsEnabled = other.starsEnabled;
        starDensity = other.starDensity;
        starBrightness = other.starBrightness;
        starSize = other.starSize;
        starTwinkle = other.starTwinkle;
        starGlow = other.starGlow;
        shootingStars = other.shootingStars;
        cloudsEnabled = other.cloudsEnabled;
        cloudQuality = other.cloudQuality;
        cloudDensity = other.cloudDensity;
        cloudOpacity = other.cloudOpacity;
        cloudSpeed = other.cloudSpeed;
        cloudHeight = other.cloudHeight;
        cloudSoftness = other.cloudSoftness;
        weatherAware = other.weatherAware;
        weatherDarken = other.weatherDarken;
        cacheBuffers = other.cacheBuffers;
        throttleStarUpdates = other.throttleStarUpdates;
        deferToShaders = other.deferToShaders;
        disableConflictingFeatures = other.disableConflictingFeatures;
    }

    /** Reset all fields back to defaults and save. */
    public void resetToDefaults() {
        // A fresh object carries the field initializer values, e.g. qualityPreset HIGH and
        // starDensity 1500. These are copied onto the shared instance and written to disk.
        copyFrom(new SkyConfig());
        save();
    }

    /** Apply a quality preset across star/cloud quality. */
    public void applyPreset(QualityPreset preset) {
        // The preset is recorded before the switch. Each branch sets only starDensity,
        // cloudQuality, cloudDensity and starGlow, and leaves every other field as it was. The
        // HIGH values match the field defaults.
        this.qualityPreset = preset;
        switch (preset) {
            case LOW -> {
                starDensity = 400;
                cloudQuality = CloudQuality.LOW;
                cloudDensity = 0.7f;
                starGlow = 0.3f;
            }
            case MEDIUM -> {
                starDensity = 900;
                cloudQuality = CloudQuality.MEDIUM;
                cloudDensity = 0.9f;
                starGlow = 0.5f;
            }
            case HIGH -> {
                starDensity = 1500;
                cloudQuality = CloudQuality.HIGH;
                cloudDensity = 1.0f;
                starGlow = 0.7f;
            }
            case ULTRA -> {
                starDensity = 2600;
                cloudQuality = CloudQuality.ULTRA;
                cloudDensity = 1.2f;
                starGlow = 1.0f;
            }
        }
        // Writes the file right away, so a preset change persists without a separate save call.
        save();
    }
}
