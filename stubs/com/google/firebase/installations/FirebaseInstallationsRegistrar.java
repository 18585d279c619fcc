// Stand-in for Firebase installations' registrar (not available here): its component factories; nothing is sent anywhere.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return new FirebaseInstallationsRegistrar();
    }
}
