// Stand-in for the Bugfender SDK (not available here): remote logging goes to the platform log.
package com.bugfender.sdk;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void N(int line, String method, String file, LogLevel level, String tag, String message) {
        int priority = level == LogLevel.Error ? Log.ERROR : level == LogLevel.Warning ? Log.WARN : level == LogLevel.Debug ? Log.DEBUG : Log.INFO;
        Log.println(priority, tag, file + ":" + line + " " + method + " " + message);
    }
}
