package com.oblalin.aurora.zeus.content_detail.page

import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents

/**
 * Awareness check observer registered in addObservers.
 *
 * When the view is resumed, the page is ready and the current position is the
 * first one, shows the awareness check and, if the controller is enabled,
 * tracks the awareness check show event.
 */
internal class AddObserversAwarenessObserver(
    private val fragment: PageDetailFragment
) : (Boolean?) -> Unit {

    override fun invoke(isChecked: Boolean?) {
        // Each emission only rechecks the resumed state, page readiness and position 0. A null
        // readiness value blocks the show.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (fragment.viewModel.isPageReady.value == true) {
                val position = fragment.viewModel.currentPosition.value
                if (position != null && position == 0) {
                    fragment.awarenessController().show()
                    // show() runs whether or not the controller is enabled. Only the analytics
                    // event depends on enabled.
                    if (fragment.awarenessController().enabled) {
                        fragment.awarenessController().trackEvent(
                            MixPanelEvents.awarenessCheckShow,
                            true
                        )
                    }
                }
            }
        }
    }
}
