package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Handler
import android.view.View
import com.oblalin.aurora.sfcore.R
import events.ContentViewedEvent

/**
 * Shows a status banner for this content and hides it after a delay.
 */
internal class ContentViewedHandler(private val fragment: EventDetailFragment) : (ContentViewedEvent) -> Unit {
    override fun invoke(viewedEvent: ContentViewedEvent) {
        // Only a matching id shows the banner, but the hide below is scheduled for every event.
        if (fragment.content.contentId == viewedEvent.contentId) {
            fragment.binding.header.statusBanner.visibility = View.VISIBLE
            fragment.binding.header.statusBanner.setBackgroundColor(
                fragment.requireContext().getColor(R.color.complete)
            )
            fragment.binding.header.statusBanner.text = fragment.getString(R.string.complete)
        }
        // Hide the banner after 2.5 seconds
        Handler().apply {
            // The delayed hide rechecks fragment.isAdded, since the fragment may have changed state
            // during the 2500 ms.
            this.postDelayed({
                if (fragment.isAdded)
                    fragment.binding.header.statusBanner.visibility = View.GONE
            }, 2500L)
        }
    }
}
