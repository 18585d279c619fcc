/*
 * Casts each value this WebView callback receives to String and passes it to the event detail
 * fragment's static handler.
 */
package com.oblalin.aurora.zeus.content_detail.event;

import android.webkit.ValueCallback;

public final class EventValueCallback implements ValueCallback {

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        EventDetailFragment$addObservers$1.onValueReceived((String) value);
    }
}
