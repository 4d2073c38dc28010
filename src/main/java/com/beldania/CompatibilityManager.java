package com.beldania;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Single source of truth for optional-mod integration. All probing is lazy and
 * cached. We never hard-fail if an optional mod is absent.
 */
public final class CompatibilityManager {
    private CompatibilityManager() {
    }

    /**
     * Null means the loader has not been asked yet. After the first call, the cached answer is
     * returned for the rest of the session.
     */
    private static Boolean irisPresent;
    private static Boolean oculusPresent;
    private static Boolean sodiumPresent;
    private static Boolean immediatelyFastPresent;

    public static boolean isIrisPresent() {
        if (irisPresent == null) {
            irisPresent = FabricLoader.getInstance().isModLoaded("iris");
        }
        return irisPresent;
    }

    public static boolean isOculusPresent() {
        if (oculusPresent == null) {
            oculusPresent = FabricLoader.getInstance().isModLoaded("oculus");
        }
        return oculusPresent;
    }

    public static boolean isSodiumPresent() {
        if (sodiumPresent == null) {
            sodiumPresent = FabricLoader.getInstance().isModLoaded("sodium");
        }
        return sodiumPresent;
    }

    public static boolean isImmediatelyFastPresent() {
        if (immediatelyFastPresent == null) {
            immediatelyFastPresent = FabricLoader.getInstance().isModLoaded("immediatelyfast");
        }
        return immediatelyFastPresent;
    }

    /** True when any shader backend is installed. */
    public static boolean isShaderBackendPresent() {
        // Oculus counts as a shader backend too, even though only the Iris API is probed below.
        return isIrisPresent() || isOculusPresent();
    }

    /**
     * Best-effort: detects whether Iris reports a shader pack in use. Uses
     * reflection so Sky Bound never hard-links against Iris internals.
     */
    public static boolean areShadersActive() {
        // Avoids the reflective lookup entirely when neither backend is loaded.
        if (!isShaderBackendPresent()) {
            return false;
        }
        // Any failure here returns false: a missing class, a missing method, or an exception
        // thrown inside the call. Nothing is cached, so the reflection runs on every call.
        try {
            Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Object instance = irisApi.getMethod("getInstance").invoke(null);
            Object usingShaders = irisApi.getMethod("isShaderPackInUse").invoke(instance);
            // A null or non-Boolean result counts as no shaders.
            return Boolean.TRUE.equals(usingShaders);
        } catch (Throwable t) {
            return false;
        }
    }

    /** Whether we should actually suppress our own sky rendering this frame. */
    public static boolean shouldDeferToShaders() {
        SkyConfig c = SkyConfig.get();
        // Shaders are only probed when the mod is enabled and deferring is switched on.
        if (!c.enabled || !c.deferToShaders) {
            return false;
        }
        return areShadersActive();
    }

    /** Human-readable status for diagnostics. */
    public static String diagnosticSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append("Iris/Oculus: ").append(isShaderBackendPresent() ? "detected" : "absent");
        sb.append("  | Sodium: ").append(isSodiumPresent() ? "detected" : "absent");
        sb.append("  | ImmediatelyFast: ").append(isImmediatelyFastPresent() ? "detected" : "absent");
        // This line repeats the reflective probe each time the summary is built.
        sb.append("  | Shaders active: ").append(areShadersActive() ? "yes" : "no");
        return sb.toString();
    }

    /** Where the config file lives. */
    static Path configPath() {
        // Both load and save resolve the file through here, so changing the name moves both.
        return FabricLoader.getInstance().getConfigDir().resolve("beldania.json");
    }

    static boolean configExists() {
        return Files.exists(configPath());
    }
}
