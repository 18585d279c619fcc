package com.oblalin.aurora.sfcore.navigation_drawer.events

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh reloads the events from the first page. */
internal class EventsRefreshListener(private val fragment: EventsListingFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadEvents(true)
    }
}
