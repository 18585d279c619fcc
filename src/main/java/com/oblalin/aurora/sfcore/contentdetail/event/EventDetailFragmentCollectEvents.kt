package com.oblalin.aurora.sfcore.contentdetail.event

/** Collects the event flow; never returns normally. */
internal suspend fun EventDetailFragment.collectEvents() {
    // EventDetailCollector is shared with the expertise and RSVP flows; 2 marks this one.
    viewModel.eventFlow.collect(EventDetailCollector(this, 2))
}
