package events

import com.oblalin.aurora.sfcore.navigation_drawer.events.EventsListingFragment

/** The events list screen; its retry action loads the events again. */
class EventsListFragment : EventsListingFragment() {
    /** Loads the events; [refresh] replaces the listed ones. */
    fun loadData(refresh: Boolean, showProgress: Boolean) = loadEvents(refresh)
}
