package androidx.compose.foundation;

import android.content.SharedPreferences;

/**
 * The app's own shared helpers (outlined by the compiler into this class).
 */
public final class n_2 {

    /** Stores a boolean in the given preferences, then returns the feature-flag client. */
    public static io.harness.cfsdk.CfClient putBooleanThenCfClient(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return io.harness.cfsdk.CfClient.getInstance();
    }
}
