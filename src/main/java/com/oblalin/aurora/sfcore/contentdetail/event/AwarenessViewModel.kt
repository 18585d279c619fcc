/*
 * Holds the read-acknowledgement check's state as LiveData (whether it is enabled and whether it
 * is shown), plus the content id sent with tracking events.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import analytics.MixPanelTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import org.json.JSONObject

/** The read-acknowledgement (awareness) check of the event detail. */
class AwarenessViewModel : ViewModel() {
    var contentId: String? = null
    val isAwarenessCheckEnabled = MutableLiveData(false)
    val isShown = MutableLiveData(false)
    /** Whether showing the check is tracked. */
    var shouldTrack = true

    fun showAwarenessCheck() {
        // LiveData notifies observers even when the new value equals the old one, so this guard
        // keeps repeated calls from showing the check again.
        if (isAwarenessCheckEnabled.value == true && isShown.value != true) isShown.value = true
    }

    fun trackEvent(event: MixPanelEvents, shown: Boolean) {
        MixPanelTracker.track(event, JSONObject().put("contentId", contentId).put("shown", shown))
    }
}
