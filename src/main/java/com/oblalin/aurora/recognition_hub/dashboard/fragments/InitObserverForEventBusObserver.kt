/*
 * Forwards each event-bus message to the hub fragment, which refreshes only if it is still
 * attached and the message asks for a refresh.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments

import app.core.EventBusMessage

internal class InitObserverForEventBusObserver(
    private val fragment: RecognitionHubFragment
) : ((EventBusMessage) -> Unit) {
    override fun invoke(event: EventBusMessage) {
        if (fragment.isAdded && event.shouldRefresh) {
            fragment.refresh()
        }
    }
}
