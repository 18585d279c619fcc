/*
 * Turns alert events into calls on the location fragment: a shown alert calls onAlertShown, and a
 * failed or cancelled one calls onAlertDismissed.
 */
package com.oblalin.aurora.zeus.content_detail.event

import app.core.AlertEvent
import com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment

class EventLocationFragmentAlertHandler(private val fragment: EventLocationFragment) : Function1<AlertEvent, Unit> {

	/**
	 * The flags are checked in this order and the first true one wins; an event with none set does
	 * nothing.
	 */
	override fun invoke(event: AlertEvent) {
		if (event.isShown) {
			fragment.onAlertShown()
			return
		}
		if (event.isFailed) {
			fragment.onAlertDismissed()
			return
		}
		if (event.isCancelled) {
			fragment.onAlertDismissed()
			return
		}
	}
}
