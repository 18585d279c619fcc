package com.google.firebase;

import android.util.Log;

/**
 * The app's remote-log facade (outlined by R8 into this package): tagged lines and errors go to
 * the platform log.
 */
public final class b_2 {
    private b_2() {
    }

    public static void u(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void x(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void y(Throwable throwable) {
        Log.e("Aurora", String.valueOf(throwable), throwable);
    }
}
