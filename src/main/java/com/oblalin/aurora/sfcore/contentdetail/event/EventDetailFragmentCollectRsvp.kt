package com.oblalin.aurora.sfcore.contentdetail.event

/** Collects the RSVP flow; never returns normally. */
internal suspend fun EventDetailFragment.collectRsvp() {
    // EventDetailCollector is shared with the expertise and event flows; 1 marks this one.
    viewModel.rsvpFlow.collect(EventDetailCollector(this, 1))
}
