package com.oblalin.aurora.zeus.content_detail.event

// Shows or hides the progress indicator for the loading state.
class EventDetailFragmentLoadingObserver(private val fragment: EventDetailFragment) : Function1<Boolean?, Unit> {
    /**
     * A null value throws here, so the source must post only true or false.
     */
    override fun invoke(loading: Boolean?) {
        if (loading!!) {
            fragment.binding.progressLayout.progressView.show()
        } else {
            fragment.binding.progressLayout.progressView.hide()
        }
    }
}
