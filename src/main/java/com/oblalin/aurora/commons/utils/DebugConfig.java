package com.oblalin.aurora.commons.utils;

/**
 * Build-wide debug switch; off in the app's builds, so configured colours and values are used.
 */
public final class DebugConfig {
    public static boolean isDebug = false;

    private DebugConfig() {
    }
}
