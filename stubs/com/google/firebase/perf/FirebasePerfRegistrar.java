// Stand-in for Firebase performance monitoring's registrar (not available here): its component factories; nothing is sent anywhere.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    public static Object a(ComponentContainer container) {
        return new FirebasePerfRegistrar();
    }
}
