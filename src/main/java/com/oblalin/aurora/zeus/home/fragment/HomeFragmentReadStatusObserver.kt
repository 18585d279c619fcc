/*
 * Marks as read every ContentItem in the home list whose contentId equals the event's, ignoring
 * case, and pushes the list back through itemsLiveData so observers redraw. Events are ignored
 * while the fragment is not added.
 */
package com.oblalin.aurora.zeus.home.fragment

import events.ReadUnreadEvent
import content.ContentItem

internal class HomeFragmentReadStatusObserver(private val fragment: HomeFragment) : Function1<ReadUnreadEvent, Unit> {
    override fun invoke(event: ReadUnreadEvent) {
        if (!fragment.isAdded) return
        val list = fragment.viewModel.items
        for (item in list.iterator()) {
            if (item is ContentItem) {
                if (item.contentId.equals(
                        event.contentId,
                        ignoreCase = true
                    )
                ) {
                    item.setHasRead(true)
                }
            }
            fragment.viewModel.itemsLiveData.setValue(list)
        }
    }
}
