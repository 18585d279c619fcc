/*
 * Starts the awareness check from the fragment's awareness view model when the view is resumed,
 * the check is enabled and the acknowledgement status is 0.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import androidx.lifecycle.Lifecycle

/**
 * Starts the awareness check once the view is resumed and the acknowledgement status is 0.
 */
internal class AwarenessCheckResumeObserver(private val fragment: EventDetailFragment) :
    (Boolean?) -> Unit {
    override fun invoke(needsAcknowledgement: Boolean?) {
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && fragment.awarenessViewModel().isAwarenessCheckEnabled.value == true) {
            val acknowledgementStatus =
                fragment.viewModel.acknowledgementStatus.value
            // A null status and any value other than 0 both skip the check.
            if (acknowledgementStatus != null && acknowledgementStatus == 0) {
                fragment.awarenessViewModel().showAwarenessCheck()
            }
        }
    }
}
