/*
 * Runs the app under Robolectric through an AppDriver whose stub server starts from a copy of the
 * project seed, with one campaign post placed ahead of every seeded feed. Each test signs in,
 * opens the feed and reads the campaign post's share button from the first row. In the default
 * config the button is gone. When the config turns employee advocacy on, or LinkedIn sharing is on
 * and connected, the button opens ShareCampaignActivity for the campaign's URL. The sharing test
 * then checks the stored share, the campaign's count and the thank-you dialog on home.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.home.fragment.HomeFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A campaign post of the feed shared through its share screen. */
@RunWith(RobolectricTestRunner::class)
class FeedCampaignShareTest {
    /**
     * The seed is built while the test instance is constructed, and JUnit makes a new instance per
     * test method, so every test gets its own driver over a fresh copy.
     */
    private val driver = AppDriver(seedWithCampaignPost())

    /** The project's seed with a post of the running campaign 801 first in the feed. */
    private fun seedWithCampaignPost(): File {
        // The path is read relative to the working directory the tests run in; the parsed tree is
        // changed only in memory.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        // A new array is built so that the campaign post (feed 780 of campaign 801, zero shares on
        // its one network) precedes the seeded feeds; firstPost relies on it being at adapter
        // position 0.
        val feeds = com.google.gson.JsonArray().apply { add(JsonParser.parseString(
            """{"feedId":"780","type":"post","variant":"shared_social_campaign","textHtml":"<p>Our careers page</p>",
               "authoredBy":{"peopleId":"p1","name":"Ana Lopez"},
               "campaign":{"campaignId":"801","campaignUrl":"https://careers.example/jobs","isActive":true,"networks":{"ln":{"shareCount":0}}}}""")) }
        feeds.addAll(seed.getAsJsonArray("feeds"))
        seed.add("feeds", feeds)
        // The driver takes a file, so the edited seed is written to a temporary file that is
        // deleted when the JVM exits.
        return File.createTempFile("feed-last-seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    }

    @After
    fun close() = driver.close()

    /** Signs in as the Zeus user and waits for the home screen's tiles. */
    private fun signIn(): Activity {
        val screen = driver.signIn("grace@zeus.example")
        val home = (screen as androidx.fragment.app.FragmentActivity)
        // singleOrNull gives null while no HomeFragment or several are attached, and the wait goes
        // on until exactly one holds items.
        driver.await { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull()?.viewModel?.items?.isNotEmpty() }
        return home
    }

    /** Opens the zeus feed from [home]'s drawer: the first post's row. */
    private fun firstPost(home: Activity): View {
        val host = driver.openDrawerEntry(home, "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val posts = feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Waits until row 0, the campaign post, has been laid out and bound.
        return driver.await { posts.findViewHolderForAdapterPosition(0)?.itemView }
    }

    @Test
    fun anSfcoreCampaignPostsShareButtonOpensTheShareScreenOfTheCampaign() {
        // The organisation has employee advocacy on, in the config the server answers.
        driver.server.store.`object`("config").addProperty("isEmployeeAdvocacyEnabled", true)
        val home = driver.signIn("ada@sfcore.example") as androidx.fragment.app.FragmentActivity
        // The sfcore sign-in lands on HomeNewFragment, not HomeFragment, so this test waits for
        // that fragment's view instead of calling signIn.
        driver.await { home.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment>().singleOrNull()?.view }
        val share = firstPost(home).findViewById<View>(R.id.shareCampaignButton)
        assertEquals(View.VISIBLE, share.visibility)
        share.performClick()
        // The cast fails the test if the click started any screen other than the share screen.
        val screen = driver.next() as ShareCampaignActivity
        assertTrue(Screens.texts(screen.window.decorView).contains("https://careers.example/jobs"))
    }

    @Test
    fun withoutEmployeeAdvocacyACampaignPostOffersNoShareButton() {
        assertEquals(View.GONE, firstPost(signIn()).findViewById<View>(R.id.shareCampaignButton).visibility)
    }

    @Test
    fun aCampaignPostsShareButtonOpensTheShareScreenWhosePostTheServerHoldsAndHomeThanksTheUser() {
        // The organisation shares campaigns on LinkedIn (the app config's social campaign settings), and Grace's
        // LinkedIn account, the campaign's network, is connected (her profile).
        driver.server.store.`object`("appConfig").getAsJsonObject("result").add("socialCampaignsSettings", JsonParser.parseString(
            """{"facebookIntegrationEnabled":false,"linkedinIntegrationEnabled":true,"twitterIntegrationEnabled":false}"""))
        driver.server.store.find("users", "email", "grace@zeus.example").addProperty("hasConnectedLinkedInAccount", true)
        val home = signIn()
        val share = firstPost(home).findViewById<View>(R.id.shareCampaignButton)
        assertEquals(View.VISIBLE, share.visibility)
        share.performClick()
        val screen = driver.next() as ShareCampaignActivity
        assertTrue(Screens.texts(screen.window.decorView).containsAll(listOf("https://careers.example/jobs", "LinkedIn")))
        screen.shareText.setText("Join us!")
        screen.shareButton.performClick()
        // The screen finishes once the share is sent; only then is its result code read from the
        // Robolectric shadow.
        driver.await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single fails unless exactly one share was stored, so a repeated request would fail here.
        val stored = driver.server.store.list("campaignShares").map { it as JsonObject }.single()
        assertEquals("801", stored.get("feedElementId").asString)
        // The text is stored as a list of insert operations, and the first insert holds the typed
        // words.
        assertEquals("Join us!", stored.getAsJsonArray("data")[0].asJsonObject.get("insert").asString)
        assertEquals(1, driver.server.store.find("campaigns", "campaignId", "801").get("shareCount").asInt)
        // The thank-you message is looked for in the latest dialog, shown after the share screen
        // returns RESULT_OK.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(home.getString(R.string.campaign_shared_message)))
    }
}
