/*
 * Maps an alert event to the fragment's loader: showLoader wins and shows it, while reload or
 * hideLoader hides it. An event with none of these flags changes nothing.
 */
package com.oblalin.aurora.zeus.content_detail.page

import app.core.AlertEvent

class PageDetailFragmentLoaderAlertHandler(private val fragment: PageDetailFragment) :
    (AlertEvent) -> Unit {
    override fun invoke(alertEvent: AlertEvent) {
        if (alertEvent.showLoader) {
            fragment.showLoader()
        } else if (alertEvent.reload) {
            fragment.hideLoader()
        } else if (alertEvent.hideLoader) {
            fragment.hideLoader()
        }
    }
}
