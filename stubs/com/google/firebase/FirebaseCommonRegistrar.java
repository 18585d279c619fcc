// Stand-in for Firebase (not available here): the common registrar's value cleaning.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** Spaces and slashes become underscores, as platform info values may hold neither. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
