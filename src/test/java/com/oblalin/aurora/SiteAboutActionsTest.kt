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

/** The actions of the zeus site about page: follow and unfollow, and join, sent to the server and shown on its button. */
@RunWith(RobolectricTestRunner::class)
class SiteAboutActionsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun followers(siteId: String) = driver.server.store.list("siteMembers").map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("role").asString == "follower" }

    @Test
    fun theFollowButtonFollowsAndUnfollowsTheSite() {
        driver.server.store.list("sites").add(com.google.gson.JsonParser.parseString(
            """{"siteId":"s-3","title":"Book club","access":"public","description":"We read"}"""))
        signIn("grace@zeus.example")
        val about = driver.launch(SitesDashBoardActivity::class.java,
            Intent(driver.app, SitesDashBoardActivity::class.java).putExtra("siteId", "s-3"))
        val button = about.findViewById<TextView>(R.id.btnFollow)
        driver.await { button.text.toString() == about.getString(R.string.msg_follow) }
        assertTrue(Screens.texts(about).containsAll(listOf("Book club", "We read")))
        button.performClick()
        driver.await { followers("s-3").size == 1 && button.text.toString() == about.getString(R.string.msg_unfollow) }
        assertTrue(Screens.texts(about).contains("Followers (1)"))
        button.performClick()
        driver.await { followers("s-3").isEmpty() && button.text.toString() == about.getString(R.string.follow) }
    }

    @Test
    fun joinMakesTheUserAMemberAndTheButtonShowsIt() {
        driver.server.store.list("sites").add(com.google.gson.JsonParser.parseString(
            """{"siteId":"s-4","title":"Chess club","access":"public"}"""))
        signIn("grace@zeus.example")
        val about = driver.launch(SitesDashBoardActivity::class.java,
            Intent(driver.app, SitesDashBoardActivity::class.java).putExtra("siteId", "s-4"))
        val button = about.findViewById<TextView>(R.id.btnFollow)
        driver.await { button.text.toString() == about.getString(R.string.msg_follow) }
        about.findViewById<View>(R.id.site_about_join).performClick()
        driver.await { button.text.toString() == about.getString(R.string.following) && Screens.texts(about).contains("Members (1)") }
        val mine = driver.server.store.list("siteMembers").map { it.asJsonObject }.single { it.get("siteId").asString == "s-4" }
        assertEquals("member", mine.get("role").asString)
    }
}
