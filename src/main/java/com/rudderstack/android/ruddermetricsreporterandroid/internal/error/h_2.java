package com.rudderstack.android.ruddermetricsreporterandroid.internal.error;

import android.content.Context;

/**
 * The app's own shared helpers (outlined by the compiler into this class).
 */
public final class h_2 {

    /** Stores a boolean in the named preferences file. */
    public static void k(Context context, String name, int mode, String key, boolean value) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }

    /** Posts an intent on the feed dispatcher, its action naming the receiver (e.g. "ZeusFeed"). */
    public static void u(android.content.Intent intent, String action, app.core.FeedEventDispatcher dispatcher) {
        intent.setAction(action);
        dispatcher.getSubject().onNext(intent);
    }
}
