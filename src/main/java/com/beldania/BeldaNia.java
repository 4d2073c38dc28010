package com.beldania;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared mod constants, logger and identifier helper. Uses SLF4J directly.
 */
public final class BeldaNia {

    /**
     * Only MOD_ID is used in identifiers; the other constants only appear in log text.
     */
    public static final String MOD_ID = "beldania";
    public static final String MOD_NAME = "Sky Bound";
    public static final String MOD_AUTHOR = "Vellmoor";
    public static final String VERSION = "1.0.0";
    /** The game-version range this build is designed for. */
    public static final String MC_RANGE = "1.21 - 1.21.5";
    /** The primary build target. */
    public static final String MC_PRIMARY = "1.21.1";

    /**
     * Logger is named after MOD_NAME, not MOD_ID, so log lines show the display name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Every identifier this helper makes shares the MOD_ID namespace, with the caller's path after
     * it.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    private BeldaNia() {}
}
