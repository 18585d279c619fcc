/*
 * Robolectric tests that sign a zeus user in through AppDriver and drive the zeus home dashboard.
 * They read its text through Screens.texts, add data to the fake server's store, call the swipe
 * refresh listener and click rows. The server's request log holds entries such as "GET
 * /v1/home/dashboard -> 200", which show which calls were made and how many. driver.next gives the
 * activity a click has just started.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.home.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The zeus home dashboard: its tiles from the server, a pull that reloads them, and its rows that open what they show. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit builds one test instance per test method, so each test gets its own driver and server
     * store.
     */
    private val driver = AppDriver()

    /**
     * Runs after every test, so the driver is closed even when an assertion fails.
     */
    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** The zeus dashboard's row that shows [text], once it is laid out. */
    private fun row(home: FragmentActivity, text: String): View {
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Only children attached to the list right now are searched, so a row scrolled off screen
        // is not seen. The lambda yields null until a row with the text is laid out.
        return driver.await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Screens.texts(it).contains(text) } }
    }

    /**
     * Goes down through the first child whose texts include [text] until it reaches a TextView
     * that shows exactly that text. A view that is not a group and lacks the text throws
     * ClassCastException, and a group with no matching child throws NoSuchElementException from
     * first.
     */
    private fun find(view: View, text: String): View =
        if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { Screens.texts(it).contains(text) } }.let { find(it, text) }

    @Test
    fun theZeusDashboardLoadsItsTilesFromTheServerAndAPullReloadsThem() {
        // A zeus address signs in to the zeus home; the cast fails if that screen is not a
        // FragmentActivity.
        val home = signIn("grace@zeus.example") as FragmentActivity
        // Waiting for the campaign tile's text means the dashboard request has been answered
        // before the texts are read.
        driver.await { Screens.texts(home).contains("1 campaigns") }
        val texts = Screens.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("1 campaigns", "Engineering", "Holiday schedule", "Welcome to the new intranet")))
        // Adds a site to the store's "latest" list, keyed by siteId, so only a new dashboard
        // request can show "Design guild".
        driver.server.store.add("latest", "siteId", JsonObject().apply { addProperty("siteId", "site9"); addProperty("title", "Design guild") })
        (home.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.await { Screens.texts(home).contains("Design guild") }
        // The count is two: one request at sign-in and one from the pull. A reload that sent no
        // request would leave the count at 1.
        assertEquals(2, driver.server.store.requests.count { it == "GET /v1/home/dashboard -> 200" })
    }

    @Test
    fun aCampaignCardOpensItsShareScreenASiteRowItsDashboardAndAMustReadRowItsPageFromTheContents() {
        val home = signIn("grace@zeus.example") as FragmentActivity
        // The campaign card shows its link as text, and clicking that TextView opens the share
        // screen.
        find(row(home, "1 campaigns"), "https://careers.example/jobs").performClick()
        val share = driver.next() as com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
        assertTrue(Screens.texts(share).contains("https://careers.example/jobs"))
        row(home, "Engineering").performClick()
        val site = driver.next()
        // A site row opens the site dashboard and passes the site's id s-1 as the siteId extra.
        assertEquals(sitesdashboard.SitesDashBoardActivity::class.java, site.javaClass)
        assertEquals("s-1", site.intent.getStringExtra("siteId"))
        // startsWith lets anything follow the site id in the path, and endsWith requires a 200
        // answer.
        driver.await { driver.server.store.requests.any { it.startsWith("GET /v1/sites/s-1") && it.endsWith("200") } }
        // The rows are still looked up on the home activity after the share and site screens have
        // started.
        row(home, "Holiday schedule").performClick()
        val page = driver.next()
        // A must-read row opens a page with its content id ct2, and that page then fetches the
        // content.
        assertEquals("ct2", page.intent.getStringExtra("contentId"))
        driver.await { driver.server.store.requests.contains("GET /v1/content/ct2 -> 200") }
    }
}
