package com.oblalin.aurora.zeus.content_detail.page

import androidx.lifecycle.Lifecycle

/**
 * Visibility observer registered in addObservers.
 *
 * Shows the awareness check when the view is resumed, the awareness controller
 * is ready and the current position is the first one.
 */
internal class AddObserversVisibilityObserver(
    private val fragment: PageDetailFragment
) : (Boolean?) -> Unit {

    override fun invoke(isVisible: Boolean?) {
        // The check is shown only while the view is resumed. A null ready value counts as not
        // ready.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED &&
            fragment.awarenessController().isReady.value == true
        ) {
            val position = fragment.viewModel.currentPosition.value
            // A null position is skipped, and only position 0 shows the check. The received
            // visibility value is never read.
            if (position != null && position == 0) {
                fragment.awarenessController().show()
            }
        }
    }
}
