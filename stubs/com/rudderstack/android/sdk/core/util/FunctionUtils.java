// Stand-in for the RudderStack Android SDK (not available here).
package com.rudderstack.android.sdk.core.util;

public final class FunctionUtils {
    private FunctionUtils() {
    }

    public interface Function<T, R> {
        R apply(T t);
    }
}
