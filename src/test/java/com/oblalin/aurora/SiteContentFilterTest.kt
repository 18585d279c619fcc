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

    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
    }

    /** Taps the view showing [text], or its nearest ancestor that takes taps. */
    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.visibility == View.VISIBLE && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(root)!!
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The texts of the horizontal filter strip, scrolled through one chip at a time (each chip is as wide as the strip). */
    private fun chips(tabs: RecyclerView): List<String> = (0 until tabs.adapter!!.itemCount).flatMap { tabs.scrollToPosition(it); rows(tabs) }.distinct()

    /** Scrolls the strip to the chip showing [text] and taps it. */
    private fun tapChip(tabs: RecyclerView, text: String) {
        val at = (0 until tabs.adapter!!.itemCount).first { tabs.scrollToPosition(it); rows(tabs).contains(text) }
        tabs.scrollToPosition(at)
        rows(tabs)
        tap(tabs, text)
    }

    @Test
    fun theEventsFilterShowsTheSiteEventsAndItsEventDateOptions() {
        driver.online()
        val dashboard = driver.openSite(driver.signIn("ada@sfcore.example"), "Engineering")
        dashboard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteDashboardTabs).getTabAt(1)!!.view.performClick()
        val content = driver.await { dashboard.supportFragmentManager.fragments
            .filterIsInstance<SiteDashboardContentFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = content.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        driver.await { rows(list).contains("Onboarding guide") }
        val tabs = content.requireView().findViewById<RecyclerView>(R.id.recyclerViewFilters)
        tapChip(tabs, "Events")
        driver.await { rows(list).contains("Team offsite") && !rows(list).contains("Onboarding guide") }
        // The strip now offers the events' filters, Event date preselected on its "Future" option.
        assertTrue(chips(tabs).toString(), chips(tabs).containsAll(listOf("Events", "Future", "Author", "Published")))
        tapChip(tabs, "Future")
        assertEquals("Event date", content.navigationDrawerActivity.filterTitleTextView.text.toString())
        assertEquals(listOf("Future", "Past"), rows(content.filtersDataRecyclerview))
    }
}
