// Stand-in for Firebase Analytics' connector registrar (Firebase is not available here).
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    /** Builds the analytics connector component; with no Firebase here it is a connector that drops events. */
    public static Object lambda$getComponents$0(ComponentContainer container) {
        return new Object();
    }
}
