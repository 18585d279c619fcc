package com.oblalin.aurora.sfcore.navigation_drawer.events

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads the next page of events when the list is scrolled to its last rows (kind 0: added once a
 * page has arrived; kind 1: added when the list is set up).
 */
internal class EventsScrollListener(private val fragment: EventsListingFragment, private val kind: Int) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val viewModel = fragment.eventListViewModel
        if (!viewModel.isLoading && viewModel.nextPageToken != null &&
            manager.findLastVisibleItemPosition() >= manager.itemCount - 2
        ) {
            fragment.loadEvents(false)
        }
    }
}
