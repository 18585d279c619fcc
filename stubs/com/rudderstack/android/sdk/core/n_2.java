// Stand-in for the RudderStack Android SDK (not available here): its error logger.
package com.rudderstack.android.sdk.core;

import android.util.Log;

public final class n_2 {
    private n_2() {
    }

    public static void e(Throwable throwable) {
        Log.e("RudderStack", String.valueOf(throwable), throwable);
    }
}
