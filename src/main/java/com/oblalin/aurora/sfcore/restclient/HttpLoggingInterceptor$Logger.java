/*
 * Logging callback, with a default instance taken from AppHelper.
 */
package com.oblalin.aurora.sfcore.restclient;

import app.helper.AppHelper;

public interface HttpLoggingInterceptor$Logger {
    AppHelper DEFAULT = AppHelper.INSTANCE;

    void log(String message);
}
