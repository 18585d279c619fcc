/*
 * Mutable holder for a tracking message, status, timeout, label and an optional MixPanelEvents
 * value, which starts null until setEvent assigns it.
 */
package com.oblalin.aurora.sfcore.loginflow.utils

import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents

class TrackingState {
    var message: String = ""
    var status: String = "NO"
    /**
     * Parses to 500.
     */
    var timeoutMs: Int? = "500".toInt()
    var label: String = ""
    var mixPanelEvents: MixPanelEvents? = null

    fun createTask(): Runnable {
        return Runnable {

        }
    }

    fun setEvent(event: MixPanelEvents) {
        mixPanelEvents = event
    }
}
