// Stand-in for the RudderStack Android SDK (not available here): tracks an event with its properties; events are logged, not sent.
package com.rudderstack.android.sdk.core;

import android.util.Log;

public final class p_2 {
    private p_2() {
    }

    public static void c(String event, E_2 property) {
        Log.d("RudderStack", event + " " + property.map);
    }
}
