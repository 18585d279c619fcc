// Stand-in for Firebase (not available here) sessions: the registrar's component factories. No sessions service exists here, so each
// factory gives a plain placeholder object for its component.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {
    }

    public static Object a(ComponentContainer container) { return new Object(); }
    public static Object b(ComponentContainer container) { return new Object(); }
    public static Object c(ComponentContainer container) { return new Object(); }
    public static Object d(ComponentContainer container) { return new Object(); }
    public static Object e(ComponentContainer container) { return new Object(); }
    public static Object f(ComponentContainer container) { return new Object(); }
}
