package com.oblalin.aurora.sfcore.contentdetail.event

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import kotlinx.coroutines.flow.FlowCollector

/** Collects one of the event view model's flows; kind 0: attendees, 1: the user's RSVP, 2: the loaded event. */
class EventDetailCollector(private val fragment: EventDetailFragment, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> fragment.showAttendees(value as List<String>)
            1 -> RsvpSelectionObserver(fragment).invoke(value as String?)
            else -> (value as ContentDetail?)?.let { fragment.showEvent(it) }
        }
    }
}
