// Stand-in for Firebase (not available here) messaging: the client-event encoder (events are encoded as JSON bytes here).
package com.google.firebase.messaging;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public final class x_2 {
    public static final x_2 a_2 = new x_2();

    public byte[] x(Object data) {
        return new Gson().toJson(data).getBytes(StandardCharsets.UTF_8);
    }
}
