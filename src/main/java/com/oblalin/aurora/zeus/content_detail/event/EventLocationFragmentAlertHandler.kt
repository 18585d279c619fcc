package com.oblalin.aurora.zeus.content_detail.event

import app.core.AlertEvent
import com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment

class EventLocationFragmentAlertHandler(private val outer: EventLocationFragment) : Function1<AlertEvent, Unit> {

	override fun invoke(p1: AlertEvent) {
		// Shown wins; failed or cancelled both dismiss; with no flag set, nothing happens.
		if (p1.isShown) {
			outer.onAlertShown()
			return
		}
		if (p1.isFailed) {
			outer.onAlertDismissed()
			return
		}
		if (p1.isCancelled) {
			outer.onAlertDismissed()
			return
		}
	}
}
