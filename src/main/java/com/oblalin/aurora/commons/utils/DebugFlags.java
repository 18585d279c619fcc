/*
 * Holds process-wide static flags, a counter, a date pattern and a weakly keyed map, initialized
 * once when the class loads.
 */
package com.oblalin.aurora.commons.utils;

import java.util.WeakHashMap;

/** @noinspection ALL*/
public abstract class DebugFlags {
    public static final String dateFormat;
    public static final WeakHashMap cache;
    public static boolean isLogging;
    public static boolean isDebug;
    public static int sampleCount;
    public static boolean isEnabled;

    static {
        cache = new WeakHashMap();
        dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    }
}
