// Stand-in for the RudderStack Android SDK (not available here): the properties of an event (RudderProperty).
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class E_2 {
    public final Map<String, Object> map = new LinkedHashMap<>();

    /** Puts value under key. */
    public E_2 a(Object value, String key) {
        map.put(key, value);
        return this;
    }
}
