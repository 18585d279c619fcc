/*
 * Checks that options picked in the Engineering site's Content filter drawer narrow the list, and
 * that Clear brings the full list back. The checks run against a stub server whose seed has its
 * content times rewritten relative to the current UTC time. contentTab signs in, opens the tab and
 * waits for all five titles. pick opens a group from the chip strip, taps an option in the
 * end-edge drawer and checks that the drawer first opens and then closes. Each test then compares
 * the listed titles, the fragment's filterSelections map and the strip's chips.
 */
package com.oblalin.aurora

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

/** A site's Content tab: an option picked in the filter drawer narrows the list through the server, until Clear. */
@RunWith(RobolectricTestRunner::class)
class SiteContentChoicesTest {
    /**
     * The driver runs on the rewritten seed, so publish and event times are relative to the moment
     * this instance is built. Time windows such as Past 24 hours depend on that.
     */
    private val driver = AppDriver(seedOfNow())

    /**
     * JUnit makes a new instance per test, so each test gets its own seed file and driver, and
     * closes that driver afterwards.
     */
    @After
    fun close() = driver.close()

    /** The seed with the Engineering site's times set around now: Release notes published an hour ago, the Onboarding
     *  guide forty days ago, the Team offsite in ten days and the Kickoff meeting thirty days ago. */
    private fun seedOfNow(): File {
        // The path is resolved against the JVM's working directory.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val now = LocalDateTime.now(ZoneOffset.UTC)
        // single throws unless exactly one content has the id. Each time is written as the
        // LocalDateTime text. Only publishAt gets a trailing "Z", while startsAt and endsAt stay
        // without an offset.
        fun set(id: String, vararg times: Pair<String, LocalDateTime>) = seed.getAsJsonArray("contents").map { it.asJsonObject }
            .single { it.get("id")?.asString == id }.apply { times.forEach { (k, t) -> addProperty(k, t.toString() + if (k == "publishAt") "Z" else "") } }
        set("c-4", "publishAt" to now.minusHours(1))
        set("c-1", "publishAt" to now.minusDays(40))
        set("c-2", "startsAt" to now.plusDays(10), "endsAt" to now.plusDays(10).plusHours(8))
        set("c-5", "startsAt" to now.minusDays(30), "endsAt" to now.minusDays(30).plusHours(2))
        // The temp file is removed when the JVM exits.
        return File.createTempFile("site-content-seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    }

    /** Ada opens Engineering's Content tab: its fragment, once the site's contents show. */
    private fun contentTab(): SiteDashboardContentFragment {
        driver.online()
        val dashboard = driver.openSite(driver.signIn("ada@sfcore.example"), "Engineering")
        // Tab index 1 is the Content tab.
        dashboard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteDashboardTabs).getTabAt(1)!!.view.performClick()
        // takeIf yields null until the fragment has a view, so the awaited value is a fragment
        // that is ready to search.
        val content = driver.await { dashboard.supportFragmentManager.fragments
            .filterIsInstance<SiteDashboardContentFragment>().firstOrNull()?.takeIf { it.view != null } }
        // Every check that narrows the list starts from the full seeded list. containsAll ignores
        // order and extra rows.
        driver.await { rows(list(content)).containsAll(everything) }
        return content
    }

    private val everything = listOf("Onboarding guide", "Team offsite", "Summer party photos", "Release notes", "Kickoff meeting")
    /**
     * recyclerView holds the content rows, and recyclerViewFilters holds the chip strip.
     */
    private fun list(content: SiteDashboardContentFragment) = content.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private fun strip(content: SiteDashboardContentFragment) = content.requireView().findViewById<RecyclerView>(R.id.recyclerViewFilters)

    /** The filter drawer once its slide has run its course (Robolectric draws no frames to run it). */
    private fun settled(content: SiteDashboardContentFragment): androidx.drawerlayout.widget.DrawerLayout {
        val drawer = content.navigationDrawerActivity.drawerLayout!!
        // This runs 30 steps of 20 ms, 600 ms of main-looper time in all. computeScroll after each
        // step advances the drawer's settle, so isDrawerOpen sees the final state.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); drawer.computeScroll() }
        return drawer
    }

    /** Opens the strip's [group] and taps its drawer's [option]; the drawer then closes. */
    private fun pick(content: SiteDashboardContentFragment, group: String, option: String) {
        tapChip(strip(content), group)
        val drawer = content.filtersDataRecyclerview
        // The drawer's options may arrive after the chip tap, so the test waits for the option
        // before checking that the drawer is open.
        driver.await { rows(drawer).contains(option) }
        assertTrue(settled(content).isDrawerOpen(Gravity.END))
        tap(drawer, option)
        assertFalse(settled(content).isDrawerOpen(Gravity.END))
    }

    @Test
    fun aPickedPageTypeAndPublishedWindowNarrowThePagesTogetherShowOnTheStripAndClearTakesThemBack() {
        val content = contentTab()
        tapChip(strip(content), "Pages")
        // Pages leaves exactly two titles, in this order.
        driver.await { rows(list(content)) == listOf("Onboarding guide", "Release notes") }
        pick(content, "Page type", "Knowledge")
        driver.await { rows(list(content)) == listOf("Onboarding guide") }
        pick(content, "Published", "Past 24 hours")
        // Both choices go with the request: the knowledge page was published forty days ago.
        assertEquals(mapOf("pageType" to "Knowledge", "published" to "Past 24 hours"), content.filterSelections)
        driver.await { rows(list(content)).isEmpty() }
        // The failure message prints the chips.
        assertTrue(chips(strip(content)).toString(), chips(strip(content)).containsAll(listOf("Knowledge", "Past 24 hours")))
        // The Published group chip is replaced by the label of its pick.
        assertFalse(chips(strip(content)).contains("Published"))
        // The drawer opened again marks the picked option.
        tapChip(strip(content), "Past 24 hours")
        // The result is dropped; the call only prepares the drawer's rows before they are read.
        rows(content.filtersDataRecyclerview)
        // A null typeface counts as style 0, that is NORMAL.
        assertEquals(Typeface.BOLD, shown(content.filtersDataRecyclerview, "Past 24 hours").typeface?.style ?: 0)
        assertEquals(Typeface.NORMAL, shown(content.filtersDataRecyclerview, "Anytime").typeface?.style ?: 0)
        // Anytime undoes only the Published choice, so Knowledge still limits the list to the
        // onboarding guide.
        tap(content.filtersDataRecyclerview, "Anytime")
        driver.await { rows(list(content)) == listOf("Onboarding guide") }
        content.requireView().findViewById<View>(R.id.clearButton).performClick()
        driver.await { rows(list(content)).containsAll(everything) }
        // The strip returns to the three group chips, in this order.
        assertEquals(listOf("Pages", "Events", "Albums"), chips(strip(content)))
        assertTrue(content.filterSelections.isEmpty())
    }

    @Test
    fun aPickedCategoryAndAuthorFromTheServersOptionsGoByTheirIds() {
        val content = contentTab()
        tapChip(strip(content), "Pages")
        pick(content, "Page category", "Announcements")
        driver.await { rows(list(content)) == listOf("Release notes") }
        assertTrue(chips(strip(content)).contains("Announcements"))
        pick(content, "Author", "Ana Lopez")
        // Category and author are kept as the server's ids (pc-2, p1), while the strip shows their
        // names.
        assertEquals(mapOf("category" to "pc-2", "author" to "p1"), content.filterSelections)
        // No announcement page is written by this author.
        driver.await { rows(list(content)).isEmpty() }
        assertTrue(chips(strip(content)).containsAll(listOf("Announcements", "Ana Lopez")))
    }

    @Test
    fun aPastEventDateReloadsTheEventsAndTheEventsTabTappedAgainTakesItBack() {
        val content = contentTab()
        tapChip(strip(content), "Events")
        driver.await { rows(list(content)) == listOf("Team offsite", "Kickoff meeting") }
        // The Event date chip is labelled Future, its preselected option, so Future is the group
        // to open.
        pick(content, "Future", "Past")
        driver.await { rows(list(content)) == listOf("Kickoff meeting") }
        assertTrue(chips(strip(content)).contains("Past"))
        // After the first pick the group's chip reads Past, so that is the label to tap.
        pick(content, "Past", "Future")
        driver.await { rows(list(content)) == listOf("Team offsite") }
        // Tapping the Events chip again drops the event filter, and the strip returns to the three
        // group chips.
        tapChip(strip(content), "Events")
        driver.await { rows(list(content)).containsAll(everything) }
        assertEquals(listOf("Pages", "Events", "Albums"), chips(strip(content)))
    }
}
