// Stand-in for Firebase (not available here) Crashlytics: the report JSON encoder.
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.gson.Gson;

public final class b_2 {
    public static final b_2 a = new b_2();

    public String encode(Object value) {
        return new Gson().toJson(value);
    }
}
