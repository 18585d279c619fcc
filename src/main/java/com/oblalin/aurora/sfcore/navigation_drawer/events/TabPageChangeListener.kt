package com.oblalin.aurora.sfcore.navigation_drawer.events

import androidx.viewpager.widget.ViewPager

/** Tracks each events tab that the user pages to as a list view of its filter. */
internal class TabPageChangeListener(private val fragment: EventsTabsFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val filter = fragment.childFragmentManager.fragments.getOrNull(position)?.arguments?.getString("filter")
        app.analytics.AnalyticsTracker.logListView("eventlisting" + (filter?.let { "_$it" } ?: ""))
    }
}
