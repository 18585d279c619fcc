/*
 * Marks as seen each Latest home item whose content id matches the event's, ignoring case. The
 * home items list is then pushed back to homeItemsLiveData.
 */
package com.oblalin.aurora.sfcore.home.fragment

import com.oblalin.aurora.commons.database.zeus.tables.Latest
import events.ReadUnreadEvent

class SeenStatusHandler(private val homeFragment: HomeFragment) : (ReadUnreadEvent) -> Unit {
    override fun invoke(event: ReadUnreadEvent) {
        // Nothing changes if the fragment is not added.
        if (homeFragment.isAdded) {

            val viewModel = homeFragment.viewModel
            val latest = viewModel.homeItems
            latest.forEach { el ->
                if (el is Latest) {
                    if (el.contentId.equals(event.contentId, true)) {
                        el.hasSeen = true
                    }
                }
                viewModel.homeItemsLiveData.setValue(latest)
            }
        }
    }
}
