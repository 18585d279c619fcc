package com.oblalin.aurora.sfcore.contentdetail.event

import app.core.AlertEvent

/**
 * Shows or hides the progress indicator according to the alert state.
 */
internal class LocationAlertHandler(private val fragment: EventLocationFragment) :
    (AlertEvent) -> Unit {
    override fun invoke(event: AlertEvent) {
        // The first true flag wins: loading shows progress, error or success hides it, and
        // otherwise nothing changes.
        when {
            event.isLoading -> fragment.showProgress()
            event.isError -> fragment.hideProgress()
            event.isSuccess -> fragment.hideProgress()
        }
    }
}
