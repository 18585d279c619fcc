package com.oblalin.aurora

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The actions of the zeus site about page: follow and unfollow, sent to the server and shown on its button (join: SitesOpenTest). */
@RunWith(RobolectricTestRunner::class)
class SiteAboutActionsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun followers(siteId: String) = driver.server.store.list("siteMembers").map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("role").asString == "follower" }

    @Test
    fun theFollowButtonFollowsAndUnfollowsTheSite() {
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
        driver.await { followers("s-3").isEmpty() && button.text.toString() == about.getString(R.string.follow) }
    }
}
