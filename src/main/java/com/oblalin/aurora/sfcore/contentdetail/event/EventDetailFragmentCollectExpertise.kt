package com.oblalin.aurora.sfcore.contentdetail.event

/** Collects the expertise flow; never returns normally. */
internal suspend fun EventDetailFragment.collectExpertise() {
    // EventDetailCollector is shared with the RSVP and event flows; 0 marks this one.
    viewModel.expertiseFlow.collect(EventDetailCollector(this, 0))
}
