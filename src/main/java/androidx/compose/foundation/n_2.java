package androidx.compose.foundation;

import android.content.SharedPreferences;

/**
 * The app's own shared helpers (outlined by the compiler into this class).
 */
public final class n_2 {

    /** Stores a boolean in the given preferences, then returns the feature-flag client. */
    public static io.harness.cfsdk.CfClient g(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return io.harness.cfsdk.CfClient.getInstance();
    }

    /** Starts a StringBuilder with the given text. */
    public static String l(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder p(String text) {
        return new StringBuilder(text);
    }

    /** Stores a boolean in the given preferences. */
    public static void x(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** prefix + first + middle + second + suffix, as a builder. */
    public static StringBuilder j(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    /** prefix + first + middle + second. */
    public static String i(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    /** prefix + first + middle + second + suffix. */
    public static String r(String prefix, int first, String middle, int second, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** Removes the item that stands fromEnd places from the end (1: the last). */
    public static void C(java.util.List<?> list, int fromEnd) {
        list.remove(list.size() - fromEnd);
    }
}
