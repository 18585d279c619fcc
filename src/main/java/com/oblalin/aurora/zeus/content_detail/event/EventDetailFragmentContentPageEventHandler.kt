package com.oblalin.aurora.zeus.content_detail.event

import events.ContentPageEvent

class EventDetailFragmentContentPageEventHandler(private val fragment: EventDetailFragment) : Function1<ContentPageEvent, Unit> {

    override fun invoke(event: ContentPageEvent) {
        if (fragment.isAdded) {
            // Forwarded only for this fragment's content, and only while it is not detached.
            if (event.contentId == fragment.content.contentId && !fragment.isDetached) {
                fragment.onContentPageEvent(event)
            }
        }
    }

}
