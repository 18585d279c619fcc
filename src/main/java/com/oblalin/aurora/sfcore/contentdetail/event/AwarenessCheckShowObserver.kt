/*
 * Shows the awareness check and, when tracking is on, records its show event. This happens only
 * once the view is resumed, the content has loaded and the acknowledgement status is 0.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents

/**
 * Navigates the learner to the awareness check.
 */
internal class AwarenessCheckShowObserver(private val fragment: EventDetailFragment) :
    (Boolean?) -> Unit {
    /**
     * The emitted Boolean is not read; the decision rests only on the fragment's current state.
     */
    override fun invoke(needsAcknowledgement: Boolean?) {
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (fragment.viewModel.isLoaded.value == true) {
                val acknowledgementStatus =
                    fragment.viewModel.acknowledgementStatus.value
                if (acknowledgementStatus != null && acknowledgementStatus == 0) {
                    fragment.awarenessViewModel().showAwarenessCheck()
                    if (fragment.awarenessViewModel().shouldTrack)
                        fragment.awarenessViewModel().trackEvent(MixPanelEvents.awarenessCheckShow, true)
                }
            }
        }
    }
}
