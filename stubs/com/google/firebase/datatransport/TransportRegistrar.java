// Stand-in for Firebase's data transport registrar (not available here): its component factories; nothing is sent anywhere.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return new TransportRegistrar();
    }
    public static Object b(ComponentContainer container) {
        return new TransportRegistrar();
    }
    public static Object c(ComponentContainer container) {
        return new TransportRegistrar();
    }
}
