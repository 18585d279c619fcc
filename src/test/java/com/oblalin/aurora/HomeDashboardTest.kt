/*
 * Checks the dashboards of both shells and the must-read list against driver.server's seeded data.
 * Every test goes online and signs in through the AppDriver, then opens a screen by drawer entry,
 * link or tap. It waits for expected texts via Screens.texts and reads the request log to count
 * how often each endpoint was called. assertShowsTheMustReads is the shared check for the list's
 * contents and order.
 */
package com.oblalin.aurora

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deeplink.IntentFactory
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sfcore home shell: the dashboard's tiles from the stand-in server and pull to refresh. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        driver.online()
        return driver.signIn(email)
    }

    @Test
    fun theSfcoreDashboardShowsItsTilesFromTheServerAndAPullReloadsThem() {
        val home = signIn("ada@sfcore.example") as androidx.fragment.app.FragmentActivity
        driver.await { Screens.texts(home).contains("Human Resources") }
        val texts = Screens.texts(home)
        // The texts are the failure message, so a failing run prints what was actually on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("1 campaigns", "Engineering", "Human Resources")))
        // The new latest record goes in after the first load, so only a reload can show it.
        driver.server.store.add("latest", "siteId", JsonObject().apply { addProperty("siteId", "site9"); addProperty("title", "Design guild") })
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        (dashboard.binding!!.swipeRefresh as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.await { Screens.texts(home).contains("Design guild") }
        // The dashboard was fetched exactly twice: once by sign-in and once by the refresh.
        assertEquals(2, driver.server.store.requests.count { it == "GET /v1/home/dashboard -> 200" })
        // The refreshing flag must be false again after the reload.
        assertTrue(dashboard.viewModel.refreshing.value == false)
    }

    @Test
    fun theZeusDashboardShowsItsSitesAndAContentRowOfARecordWithoutContentIdOpensThatContent() {
        val home = signIn("grace@zeus.example") as androidx.fragment.app.FragmentActivity
        driver.await { Screens.texts(home).containsAll(listOf("Human Resources", "Onboarding guide")) }
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.home.fragment.HomeNewFragment>().single()
        rowShowing(dashboard.requireView().findViewById(R.id.recyclerView), "Onboarding guide").performClick()
        val detail = driver.next()
        // Tapping the row starts a screen whose contentId extra is c-1.
        assertEquals("c-1", detail.intent.getStringExtra("contentId"))
        driver.await { driver.server.store.requests.contains("GET /v1/content/c-1 -> 200") }
    }

    /**
     * Waits for the list to load, then checks that both seeded must-reads are there with "Holiday
     * schedule" above the other.
     */
    private fun assertShowsTheMustReads(screen: Activity) {
        driver.await { Screens.texts(screen).contains("Holiday schedule") }
        val texts = Screens.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Holiday schedule", "Welcome to the new intranet")))
        // indexOf gives -1 for a missing text, but the containsAll above already holds both.
        assertTrue(texts.toString(), texts.indexOf("Holiday schedule") < texts.indexOf("Welcome to the new intranet"))
    }

    @Test
    fun theMustReadListIsReachedFromTheDrawerAndFromTheMustReadsLinkAndShowsTheServersMustReads() {
        val home = signIn("ada@sfcore.example")
        assertShowsTheMustReads(driver.openDrawerEntry(home, "Must reads"))
        // The link leaves peopleID empty and must still open the must-read list.
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"MustReads","peopleID":""}""", false, false)
        assertShowsTheMustReads(driver.next())
        // Each of the two openings fetches the list from the server, so two GETs are logged.
        assertEquals(2, driver.server.store.requests.count { it == "GET /v1/content/must-reads -> 200" })
    }

    @Test
    fun aMustReadWithoutReleaseDateIsListedAfterTheDatedOnes() {
        val home = signIn("ada@sfcore.example")
        // ct9 is a must-read with no release date.
        driver.server.store.add("contents", "id", JsonObject().apply {
            addProperty("contentId", "ct9"); addProperty("id", "ct9"); addProperty("title", "Parking rules"); addProperty("isMustRead", true)
        })
        val mustReads = driver.openDrawerEntry(home, "Must reads")
        driver.await { Screens.texts(mustReads).contains("Parking rules") }
        val texts = Screens.texts(mustReads)
        assertTrue(texts.toString(), texts.indexOf("Holiday schedule") < texts.indexOf("Welcome to the new intranet"))
        // The undated item comes after the dated ones.
        assertTrue(texts.toString(), texts.indexOf("Welcome to the new intranet") < texts.indexOf("Parking rules"))
    }

    @Test
    fun aTapOnAMustReadOpensItsPageWhichTheServerFindsAmongTheContents() {
        val home = signIn("ada@sfcore.example")
        val mustReads = driver.openDrawerEntry(home, "Must reads") as androidx.fragment.app.FragmentActivity
        // The must-read fragment's root view is the list; the nullable cast lets the wait go on
        // while the fragment or its view is missing.
        val list = driver.await { mustReads.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.mustread.MustReadFragment>().singleOrNull()?.view as RecyclerView? }
        // A row whose only text is "Holiday schedule" is polled for and tapped.
        driver.await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Screens.texts(it) == listOf("Holiday schedule") } }.performClick()
        val detail = driver.next()
        // The sfcore detail screen opens it.
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, detail.javaClass)
        // The tapped must-read's content id is ct2.
        assertEquals("ct2", detail.intent.getStringExtra("contentId"))
        driver.await { driver.server.store.requests.contains("GET /v1/content/ct2 -> 200") }
    }
}
