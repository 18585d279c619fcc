package com.rudderstack.android.ruddermetricsreporterandroid.internal.error;

/**
 * The app's own helper (in this package by the compiler's outlining): posts an intent on the feed
 * dispatcher, the same as h_2.publishFeedIntent.
 */
public final class IntentPublisher {
    private IntentPublisher() {
    }

    public static void publish(android.content.Intent intent, String action, app.core.FeedEventDispatcher dispatcher) {
        h_2.publishFeedIntent(intent, action, dispatcher);
    }
}
