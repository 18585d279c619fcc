package app.prefs;

import android.content.Context;

/**
 * Small helpers that write one value into a named preferences file.
 */
public final class DrawableFactory {

    public static void saveBoolean(Context context, String name, int mode, String key, boolean value) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }

    public static void saveInt(Context context, String name, int mode, String key, int value) {
        context.getSharedPreferences(name, mode).edit().putInt(key, value).apply();
    }

    /** A colour value ("RRGGBB") persisted with the signed-in user's config, or "". */
    public static String getColorPreference(String key) {
        return storage.ConfigStore.getValue(key);
    }
}
