package com.oblalin.aurora.sfcore.navigation_drawer.events

import com.google.android.material.tabs.TabLayout

/**
 * Runs once the events tab layout is laid out (kind 1): the tabs scroll when they don't fit its
 * width, and fill it otherwise.
 */
internal class EventsPostRunnable(private val fragment: EventsTabsFragment, private val kind: Int) : Runnable {
    override fun run() {
        val tabLayout = fragment.binding.tabLayout
        val strip = tabLayout.getChildAt(0) as? android.view.ViewGroup ?: return
        var tabsWidth = 0
        for (i in 0 until strip.childCount) tabsWidth += strip.getChildAt(i).measuredWidth
        tabLayout.tabMode = if (tabsWidth > tabLayout.width) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
    }
}
