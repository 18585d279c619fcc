package com.oblalin.aurora.sfcore.contentdetail.event

import app.core.AlertEvent

/** Shows the error state when the alert reports an error. */
internal class EventAlertDismissHandler(
    private val fragment: EventDetailFragment,
) : (AlertEvent) -> Unit {
    override fun invoke(event: AlertEvent) {
        // Only errors are handled; loading and success events are ignored here.
        when {
            event.isError -> fragment.showError()
        }
    }
}
