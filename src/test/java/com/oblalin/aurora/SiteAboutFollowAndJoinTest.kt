package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The site about page's actions, each site opened from the Sites entry: on zeus the favourite icon and asking to join a
 * private one; on sfcore follow and unfollow, a membership request and the favourite icon (joining and leaving:
 * SitesOpenTest). Each is sent to the server and shown.
 */
@RunWith(RobolectricTestRunner::class)
class SiteAboutFollowAndJoinTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Grace signed in on the zeus app, on the about page of the site titled [title] (through the Sites entry), once the site has been shown. */
    private fun aboutOf(title: String): Activity {
        val about = driver.openSite(driver.signIn("grace@zeus.example"), title)
        driver.await { about.findViewById<TextView>(R.id.btnFollow).text.isNotEmpty() }
        return about
    }

    private fun rows(collection: String, siteId: String) = driver.server.store.list(collection).map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("peopleId").asString == "p-grace" }

    @Test
    fun theFavouriteIconFavouritesAndUnfavouritesTheSite() {
        val about = aboutOf("Engineering")
        val star = about.findViewById<View>(R.id.site_about_favourite)
        assertEquals("disabled", star.tag)
        val empty = star.background.constantState
        star.performClick()
        driver.await { rows("siteFavourites", "s-1").size == 1 && star.tag == "enabled" }
        assertTrue(star.background.constantState != empty)
        star.performClick()
        driver.await { rows("siteFavourites", "s-1").isEmpty() && star.tag == "disabled" }
    }

    @Test
    fun joiningAPrivateSiteSendsARequestAndShowsItPending() {
        val about = aboutOf("Design Guild")
        about.findViewById<View>(R.id.site_about_join).performClick()
        driver.await { rows("siteRequests", "s-2").isNotEmpty() && about.findViewById<View>(R.id.membershipRequested).visibility == View.VISIBLE }
        assertEquals("pending", rows("siteRequests", "s-2").single().get("status").asString)
        assertTrue(rows("siteMembers", "s-2").isEmpty())
    }

    /** Ada signed in on the sfcore app, on the core about page of the site titled [title] (through the Sites entry), once the site has been shown. */
    private fun coreAboutOf(title: String): com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment {
        val dashboard = driver.openSite(driver.signIn("ada@sfcore.example"), title)
        val about = driver.await { dashboard.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment>().firstOrNull() }
        driver.await { about.view != null && about.binding.btnFollow.text.isNotEmpty() }
        return about
    }

    private fun adas(collection: String, siteId: String) = driver.server.store.list(collection).map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("peopleId").asString == "p-ada" }

    @Test
    fun theCoreFollowButtonFollowsAndUnfollowsTheSite() {
        val about = coreAboutOf("Engineering")
        val button = about.binding.btnFollow
        assertEquals(about.getString(R.string.msg_follow), button.text.toString())
        button.performClick()
        driver.await { adas("siteMembers", "s-1").size == 1 && Screens.texts(about.requireView()).contains("Followers (2)") }
        assertEquals(about.getString(R.string.msg_unfollow), button.text.toString())
        button.performClick()
        driver.await { adas("siteMembers", "s-1").isEmpty() && button.text.toString() == about.getString(R.string.msg_follow) }
    }

    @Test
    fun joinNowOnAPrivateCoreSiteSendsARequestAndShowsItPending() {
        val about = coreAboutOf("Design Guild")
        about.requireView().findViewById<View>(R.id.site_join_now_label).performClick()
        driver.await { adas("siteRequests", "s-2").isNotEmpty() && about.binding.membershipRequested.visibility == View.VISIBLE }
        assertEquals("pending", adas("siteRequests", "s-2").single().get("status").asString)
    }

    @Test
    fun theCoreFavouriteIconFavouritesAndUnfavouritesTheSite() {
        val about = coreAboutOf("Engineering")
        val star = about.requireView().findViewById<View>(R.id.favouriteImage)
        assertEquals("disabled", star.tag)
        star.performClick()
        driver.await { adas("siteFavourites", "s-1").size == 1 && star.tag == "enabled" }
        star.performClick()
        driver.await { adas("siteFavourites", "s-1").isEmpty() && star.tag == "disabled" }
    }
}
