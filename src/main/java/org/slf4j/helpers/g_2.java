package org.slf4j.helpers;

/**
 * R8-outlined helpers of the app.
 */
public final class g_2 {
    private g_2() {
    }

    /** Returns the argument, or throws NullPointerException with the message when it is null. */
    public static <T> T m(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
