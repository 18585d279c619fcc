package com.oblalin.aurora.sfcore.contentdetail.event

import event.ContentSelectedEvent

/**
 * Passes selection events for this content on to the fragment.
 */
internal class ContentSelectedHandler(private val fragment: EventDetailFragment) : (ContentSelectedEvent) -> Unit {
    override fun invoke(event: ContentSelectedEvent) {
        // Forwarded only when the fragment is added, the ids match and it is not detached.
        if (fragment.isAdded && event.contentId == fragment.content.contentId && !fragment.isDetached) {
            fragment.onContentSelected(event)
        }
    }
}
