package com.oblalin.aurora.zeus.content_detail.page

import analytics.MixPanelTracker
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import org.json.JSONObject

/** The read-acknowledgement (awareness) check of a content: shown once it is ready and enabled. */
class AwarenessController(private val contentId: () -> String?) {
    /** Whether the content asks for an awareness check. */
    var enabled = false
    val isReady = MutableLiveData(false)
    val isShown = MutableLiveData(false)

    fun show() {
        if (enabled && isReady.value == true && isShown.value != true) isShown.value = true
    }

    fun trackEvent(event: MixPanelEvents, shown: Boolean) {
        MixPanelTracker.track(event, JSONObject().put("contentId", contentId()).put("shown", shown))
    }
}
