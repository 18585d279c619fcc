/*
 * Moves the fragment's displayed count up or down by one when a content event matches its content.
 */
package com.oblalin.aurora.zeus.content_detail.event

import app.core.ContentEvent

class EventDetailFragmentContentEventHandler(private val fragment: EventDetailFragment) : Function1<ContentEvent, Unit> {
    override fun invoke(event: ContentEvent) {
        if (fragment.isAdded) {
            // Ids are compared without regard to case, and a null event id never matches.
            if (event.contentId != null && event.contentId.equals(fragment.content.contentId,
                    ignoreCase = true)
            ) {
                // The count is read back from the visible text, so that text must hold a plain
                // integer. For example, "7" becomes 6 for a previous event and 8 otherwise.
                if (event.isPrevious) {
                    fragment.updateCount(
                        fragment.binding.actions.countText.text.toString().toInt() - 1
                    )
                } else {
                    fragment.updateCount(
                        fragment.binding.actions.countText.text.toString().toInt() + 1
                    )
                }
            }
        }
    }

}
