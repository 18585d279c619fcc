/*
 * Exercises the zeus site about page against the store: follow and unfollow as recorded in
 * siteMembers and shown on the button, the member list panel, and the about page no longer
 * reacting once its view is gone. followers() reads the store's siteMembers and keeps one site's
 * follower rows, so the checks cover server state as well as the screen. The last test opens a
 * site from the Sites list and switches to the content tab so that the about fragment is removed.
 * It then follows and unfollows from the list and checks that the Rx error handler logged nothing
 * under AppError.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout.SitesDashBoardAboutFragment
import com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The actions of the zeus site about page: follow and unfollow, sent to the server and shown on its button; More and the
 * owner's name list the members; the page's bus subscriptions end with its view (join: SitesOpenTest).
 */
@RunWith(RobolectricTestRunner::class)
class SiteAboutActionsTest {
    /**
     * One driver per test instance, closed after each test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Recomputed on every call, so each await sees the store's current rows.
     */
    private fun followers(siteId: String) = driver.server.store.list("siteMembers").map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("role").asString == "follower" }

    @Test
    fun theFollowButtonFollowsAndUnfollowsTheSite() {
        // Adds a public site that nobody follows, so the first tap must create exactly one
        // follower row.
        driver.server.store.list("sites").add(com.google.gson.JsonParser.parseString(
            """{"siteId":"s-3","title":"Book club","access":"public","description":"We read"}"""))
        val about = driver.openSite(driver.signIn("grace@zeus.example"), "Book club")
        val button = about.findViewById<TextView>(R.id.btnFollow)
        driver.await { button.text.toString() == about.getString(R.string.msg_follow) }
        assertTrue(Screens.texts(about).containsAll(listOf("Book club", "We read")))
        button.performClick()
        driver.await { followers("s-3").size == 1 && button.text.toString() == about.getString(R.string.msg_unfollow) }
        assertTrue(Screens.texts(about).contains("Followers (1)"))
        button.performClick()
        // After the unfollow, the button is compared with R.string.follow, which is not the
        // msg_follow string shown when the page first loads.
        driver.await { followers("s-3").isEmpty() && button.text.toString() == about.getString(R.string.follow) }
    }

    @Test
    fun moreAndTheOwnersNameListTheSitesMembers() {
        // More and the owner's name both open the same panel, and it lists the site's one member.
        val about = driver.openSite(driver.signIn("grace@zeus.example"), "Engineering")
        val owner = about.findViewById<TextView>(R.id.site_about_owner_name)
        driver.await { owner.text.toString() == "Ana Lopez" }
        val panel = about.findViewById<View>(R.id.site_about_list_panel)
        val list = about.findViewById<RecyclerView>(R.id.site_about_recycler)
        about.findViewById<View>(R.id.btnMore).performClick()
        driver.await { panel.visibility == View.VISIBLE && rowTexts(list) == listOf("Ana Lopez") }
        // The close control hides the panel right away, so the panel is checked without waiting.
        about.findViewById<View>(R.id.site_about_list_close).performClick()
        assertEquals(View.GONE, panel.visibility)
        owner.performClick()
        driver.await { panel.visibility == View.VISIBLE && rowTexts(list) == listOf("Ana Lopez") }
    }

    /** After the about tab gave way to the content tab, a follow and an unfollow from the site list reload no gone page. */
    @Test
    fun theAboutPagesSubscriptionsEndWithItsView() {
        val shell = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Sites") as FragmentActivity
        val list = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<SiteListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.siteRecycler) }
        // row() finds the site's row again on each call, because the list may rebind and replace
        // its row views after each follow change.
        fun row() = driver.await { rowsOf(list).firstOrNull { Screens.texts(it).contains("Engineering") } }
        row().findViewById<View>(R.id.rl_container_site_item).performClick()
        val site = driver.next() as FragmentActivity
        driver.await { site.findViewById<TextView>(R.id.btnFollow)?.text?.isNotEmpty() }
        // Selecting tab 1 replaces the about fragment; the wait below confirms it is gone before
        // any action is taken in the list.
        site.findViewById<TabLayout>(R.id.siteDashboardTabs).getTabAt(1)!!.view.performClick()
        driver.await { site.supportFragmentManager.fragments.none { it is SitesDashBoardAboutFragment } }
        row().findViewById<View>(R.id.tv_follow_fav).performClick()
        driver.await { followers("s-1").any { it.get("peopleId").asString == "p-grace" } }
        row().findViewById<View>(R.id.tv_follow_fav).performClick()
        driver.await { followers("s-1").none { it.get("peopleId").asString == "p-grace" } }
        // Any error routed to the app's Rx error handler is logged under the AppError tag with
        // this prefix, for example one from a subscription still updating the removed page. No
        // such line may appear.
        assertEquals(emptyList<String>(), org.robolectric.shadows.ShadowLog.getLogsForTag("AppError").map { it.msg }
            .filter { it.startsWith("configureRxJavaErrorHandler") })
    }
}
