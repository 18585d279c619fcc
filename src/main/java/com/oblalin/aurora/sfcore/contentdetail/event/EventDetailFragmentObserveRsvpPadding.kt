package com.oblalin.aurora.sfcore.contentdetail.event

import androidx.lifecycle.Observer

/** Observes the footer padding flag for the lifetime of the view. */
internal fun EventDetailFragment.observeRsvpPadding() {
    // Bound to viewLifecycleOwner, so observing stops when the fragment's view is destroyed.
    viewModel.paddingLiveData.observe(viewLifecycleOwner, Observer(RsvpPaddingObserver(this)))
}
