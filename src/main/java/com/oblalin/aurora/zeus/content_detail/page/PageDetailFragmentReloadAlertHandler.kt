/*
 * Refreshes the fragment's data only for alert events that ask for a reload, ignoring all others.
 */
package com.oblalin.aurora.zeus.content_detail.page

import app.core.AlertEvent

class PageDetailFragmentReloadAlertHandler(private val fragment: PageDetailFragment) : (AlertEvent) -> Unit{
    override fun invoke(alertEvent: AlertEvent) {
        if (alertEvent.reload) {
            fragment.refreshData()
        }
    }
}
