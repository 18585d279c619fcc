package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sitesdashboard.SitesDashBoardActivity

/**
 * The site about page's actions not covered before: on zeus the favourite icon, leaving a site and asking to join a
 * private one; on sfcore follow and unfollow, join and leave, a membership request and the favourite icon. Each is
 * sent to the server and shown.
 */
@RunWith(RobolectricTestRunner::class)
class SitesLastTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** Grace signed in on the zeus app, on the about page of [siteId], once the site has been shown. */
    private fun aboutOf(siteId: String): Activity {
        signIn("grace@zeus.example")
        val about = driver.launch(SitesDashBoardActivity::class.java,
            Intent(driver.app, SitesDashBoardActivity::class.java).putExtra("siteId", siteId))
        driver.await { about.findViewById<TextView>(R.id.btnFollow).text.isNotEmpty() }
        return about
    }

    private fun rows(collection: String, siteId: String) = driver.server.store.list(collection).map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("peopleId").asString == "p-grace" }

    @Test
    fun theFavouriteIconFavouritesAndUnfavouritesTheSite() {
        val about = aboutOf("s-1")
        val star = about.findViewById<View>(R.id.site_about_favourite)
        assertEquals("disabled", star.tag)
        star.performClick()
        driver.await { rows("siteFavourites", "s-1").size == 1 && star.tag == "enabled" }
        star.performClick()
        driver.await { rows("siteFavourites", "s-1").isEmpty() && star.tag == "disabled" }
    }

    @Test
    fun aMemberLeavesTheSiteFromTheFollowButton() {
        driver.server.store.list("siteMembers").add(com.google.gson.JsonParser.parseString(
            """{"siteId":"s-1","peopleId":"p-grace","role":"member"}"""))
        val about = aboutOf("s-1")
        driver.await { Screens.texts(about).contains("Members (2)") }
        about.findViewById<View>(R.id.btnFollow).performClick()
        driver.await { rows("siteMembers", "s-1").isEmpty() && Screens.texts(about).contains("Members (1)") }
        assertEquals(about.getString(R.string.msg_follow), about.findViewById<TextView>(R.id.btnFollow).text.toString())
    }

    @Test
    fun joiningAPrivateSiteSendsARequestAndShowsItPending() {
        val about = aboutOf("s-2")
        about.findViewById<View>(R.id.site_about_join).performClick()
        driver.await { rows("siteRequests", "s-2").isNotEmpty() && about.findViewById<View>(R.id.membershipRequested).visibility == View.VISIBLE }
        assertEquals("pending", rows("siteRequests", "s-2").single().get("status").asString)
        assertTrue(rows("siteMembers", "s-2").isEmpty())
    }

    /** Ada signed in on the sfcore app, on the core about page of [siteId], once the site has been shown. */
    private fun coreAboutOf(siteId: String): com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment {
        signIn("ada@sfcore.example")
        val dashboard = driver.launch(SitesDashBoardActivity::class.java,
            Intent(driver.app, SitesDashBoardActivity::class.java).putExtra("siteId", siteId))
        val about = com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment()
        dashboard.supportFragmentManager.beginTransaction().replace(R.id.content_wrap, about).commitNow()
        driver.await { about.binding.btnFollow.text.isNotEmpty() }
        return about
    }

    private fun adas(collection: String, siteId: String) = driver.server.store.list(collection).map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("peopleId").asString == "p-ada" }

    @Test
    fun theCoreFollowButtonFollowsAndUnfollowsTheSite() {
        val about = coreAboutOf("s-1")
        val button = about.binding.btnFollow
        assertEquals(about.getString(R.string.msg_follow), button.text.toString())
        button.performClick()
        driver.await { adas("siteMembers", "s-1").size == 1 && Screens.texts(about.requireView()).contains("Followers (2)") }
        assertEquals(about.getString(R.string.msg_unfollow), button.text.toString())
        button.performClick()
        driver.await { adas("siteMembers", "s-1").isEmpty() && button.text.toString() == about.getString(R.string.msg_follow) }
    }

    @Test
    fun joinNowMakesTheCoreUserAMemberWhoThenLeaves() {
        val about = coreAboutOf("s-1")
        about.requireView().findViewById<View>(R.id.site_join_now_label).performClick()
        driver.await { adas("siteMembers", "s-1").singleOrNull()?.get("role")?.asString == "member" && about.binding.btnFollow.text.toString() == about.getString(R.string.msg_self_leave) }
        about.binding.btnFollow.performClick()
        driver.await { adas("siteMembers", "s-1").isEmpty() && about.binding.btnFollow.text.toString() == about.getString(R.string.msg_follow) }
    }

    @Test
    fun joinNowOnAPrivateCoreSiteSendsARequestAndShowsItPending() {
        val about = coreAboutOf("s-2")
        about.requireView().findViewById<View>(R.id.site_join_now_label).performClick()
        driver.await { adas("siteRequests", "s-2").isNotEmpty() && about.binding.membershipRequested.visibility == View.VISIBLE }
        assertEquals("pending", adas("siteRequests", "s-2").single().get("status").asString)
    }

    @Test
    fun theCoreFavouriteIconFavouritesAndUnfavouritesTheSite() {
        val about = coreAboutOf("s-1")
        val star = about.requireView().findViewById<View>(R.id.favouriteImage)
        assertEquals("disabled", star.tag)
        star.performClick()
        driver.await { adas("siteFavourites", "s-1").size == 1 && star.tag == "enabled" }
        star.performClick()
        driver.await { adas("siteFavourites", "s-1").isEmpty() && star.tag == "disabled" }
    }
}
