package com.oblalin.aurora.sfcore.contentdetail.event

import app.core.AlertEvent

/** Shows or hides the loader according to the alert state. */
internal class EventAlertHandler(
    private val fragment: EventDetailFragment,
) : (AlertEvent) -> Unit {
    override fun invoke(event: AlertEvent) {
        // The first true flag wins, so loading takes precedence; with no flag set, the loader is
        // left as it is.
        when {
            event.isLoading -> fragment.showLoader()
            event.isError -> fragment.hideLoader()
            event.isSuccess -> fragment.hideLoader()
        }
    }
}
