/*
 * Tests two things about the Engineering site's Content tab. The first switches the chip strip to
 * Events, then checks that the list holds events only, that the strip offers the event filters,
 * and that the Event date drawer has two options. The second stops the stub server after the
 * dashboard opens, so the tab's first content load fails and its no-data layout becomes visible.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A site's Content tab filters: the Events filter and its date options (strings the code reads by number). */
@RunWith(RobolectricTestRunner::class)
class SiteContentFilterTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun theEventsFilterShowsTheSiteEventsAndItsEventDateOptions() {
        driver.online()
        val dashboard = driver.openSite(driver.signIn("ada@sfcore.example"), "Engineering")
        dashboard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteDashboardTabs).getTabAt(1)!!.view.performClick()
        val content = driver.await { dashboard.supportFragmentManager.fragments
            .filterIsInstance<SiteDashboardContentFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = content.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The first page title marks a loaded list, so the later check sees the switch to events.
        driver.await { rows(list).contains("Onboarding guide") }
        val tabs = content.requireView().findViewById<RecyclerView>(R.id.recyclerViewFilters)
        tapChip(tabs, "Events")
        // The two conditions together show that the filter was applied: an event is present and
        // the page is gone.
        driver.await { rows(list).contains("Team offsite") && !rows(list).contains("Onboarding guide") }
        // The strip now offers the events' filters, Event date preselected on its "Future" option.
        assertTrue(chips(tabs).toString(), chips(tabs).containsAll(listOf("Events", "Future", "Author", "Published")))
        tapChip(tabs, "Future")
        // The drawer's title belongs to the hosting activity, not the fragment.
        assertEquals("Event date", content.navigationDrawerActivity.filterTitleTextView.text.toString())
        assertEquals(listOf("Future", "Past"), rows(content.filtersDataRecyclerview))
    }

    @Test
    fun theContentTabShowsItsErrorWhenTheFirstLoadFails() {
        driver.online()
        val dashboard = driver.openSite(driver.signIn("ada@sfcore.example"), "Engineering")
        // The server is stopped after the dashboard opens but before the tab is tapped, so only
        // the tab's content load fails.
        driver.server.stop()
        dashboard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteDashboardTabs).getTabAt(1)!!.view.performClick()
        val content = driver.await { dashboard.supportFragmentManager.fragments
            .filterIsInstance<SiteDashboardContentFragment>().firstOrNull()?.takeIf { it.view != null } }
        // The failing load gets a longer limit than the other waits.
        driver.await(15_000) { content.mBinding.rLayoutNodataAvailable.visibility == View.VISIBLE }
    }
}

