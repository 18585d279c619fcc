package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment
import androidx.recyclerview.widget.RecyclerView
import feed.selection.FeedSelectionFragment
import feed.viewmodel.SocialCampaignViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The feed jobs beyond the list and likes (FeedTest): social campaigns, where to share, comment replies. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs in as the Zeus user (as StartTest does), which gives the app the server's address. */
    private fun signIn(): android.app.Activity {
        return driver.signIn("grace@zeus.example")
    }

    /** Opens the feed in its host and taps the comment button of the post at [position]: the reply screen's list. */
    private fun openReplies(position: Int): RecyclerView {
        val host = driver.openDrawerEntry(signIn(), "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val posts = feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        driver.await { posts.findViewHolderForAdapterPosition(position)?.itemView }.findViewById<android.view.View>(R.id.commentButton).performClick()
        val screen = driver.next() as FeedBaseActivity
        return driver.await { (screen.supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment)?.repliesList }
    }

    @Test
    fun aPostsCommentButtonOpensTheReplyScreenListingTheRepliesTheServerHolds() {
        val replies = openReplies(0)
        val reply = driver.await { replies.findViewHolderForAdapterPosition(0)?.itemView }
        val texts = Screens.texts(reply)
        assertTrue(texts.toString(), texts.contains("Ben Okafor") && texts.any { it.contains("Looks great!") })
        assertEquals(1, replies.adapter!!.itemCount)
    }

    @Test
    fun aReplyOfOnlyAnEmptyParagraphShowsItsAuthorButNoText() {
        val replies = openReplies(1)
        val reply = driver.await { replies.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(Screens.texts(reply).contains("Ana Lopez"))
        assertEquals(android.view.View.GONE, reply.findViewById<android.view.View>(R.id.commentTextView).visibility)
    }

    @Test
    fun connectingLinkedinThroughTheSignInPageAndSharingACampaignPostAreHeldByTheServer() {
        signIn()
        val screen = driver.launch(ConnectAccountsActivity::class.java,
            Intent(driver.app, ConnectAccountsActivity::class.java).putExtra("shareTo", "linkedin"))
        val web = screen.findViewById<WebView>(R.id.webView)
        val signInPage = driver.await { shadowOf(web).lastLoadedUrl?.takeIf { it.contains("/authorize/linkedin") } }
        // The web view follows the sign-in page to the app's callback, which the screen intercepts.
        val redirect = JsonParser.parseString(URL(signInPage).readText()).asJsonObject.get("redirect").asString
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val connection = driver.server.store.list("socialConnections").map { it as JsonObject }.single()
        assertEquals("linkedin", connection.get("appName").asString)
        assertTrue(connection.get("connected").asBoolean)

        val stored = shareCampaignPost("Join us!", null)
        assertEquals(1, driver.server.store.find("campaigns", "campaignId", "801").get("shareCount").asInt)
        assertEquals("Join us!", stored.getAsJsonArray("data")[0].asJsonObject.get("insert").asString)
        assertTrue(stored.get("moderationResult") == null)
    }

    /** Shares campaign 801 through the social campaign view model (no screen of the code submits one); the stored share. */
    private fun shareCampaignPost(text: String, toxicity: ToxicityResult?): JsonObject {
        val share = ViewModelProvider(ViewModelStore(), HelpViewModelFactory("shareCampaignRepository", 2))[SocialCampaignViewModel::class.java]
        val answer = share.fetchValueFromRepository()
        answer.observeForever { }
        share.submitPost(text, null, "801", null, 3, toxicity)
        driver.await { answer.value }
        return driver.server.store.list("campaignShares").map { it as JsonObject }.single()
    }

    @Test
    fun aCampaignPostCheckedForToxicityCarriesTheModerationResultToTheServer() {
        signIn()
        val stored = shareCampaignPost("Join us!", ToxicityResult().apply { isToxic = true; reasons = listOf("insult") })
        assertTrue(stored.getAsJsonObject("moderationResult").get("isToxic").asBoolean)
        assertEquals("insult", stored.getAsJsonObject("moderationResult").getAsJsonArray("reasons")[0].asString)
    }

    @Test
    fun sharingACampaignToFacebookOpensItsShareDialogWhichTheServerRecords() {
        signIn()
        val screen = driver.launch(ConnectAccountsActivity::class.java, Intent(driver.app, ConnectAccountsActivity::class.java)
            .putExtra("shareTo", "facebook").putExtra("shareUrl", "href=https%3A%2F%2Fcareers.example%2Fjobs"))
        val dialog = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(dialog, dialog.contains("/v1/social/facebook/dialog/feed?app_id="))
        URL(dialog).readText() // what the web view shows
        val stored = driver.server.store.list("campaignShares").map { it as JsonObject }.single()
        assertEquals("facebook", stored.get("network").asString)
        assertEquals("https://careers.example/jobs", stored.get("href").asString)
    }

    @Test
    fun aSignInCallbackCarryingAnotherStateEndsTheConnectionWithAnErrorAndItStaysPending() {
        signIn()
        val screen = driver.launch(ConnectAccountsActivity::class.java,
            Intent(driver.app, ConnectAccountsActivity::class.java).putExtra("shareTo", "twitter"))
        val web = screen.findViewById<WebView>(R.id.webView)
        driver.await { shadowOf(web).lastLoadedUrl?.contains("/authorize/twitter") }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, driver.server.url() + "/v1/account/oauth/callback/mobile/twitter?state=1"))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals("", shadowOf(screen).resultIntent.getStringExtra("error_code"))
        assertEquals(false, driver.server.store.find("socialConnections", "appName", "twitter").get("connected").asBoolean)
    }

    /** The list of the award flow's step now shown, once it holds [label]; taps that row. */
    private fun pick(flow: androidx.fragment.app.FragmentActivity, label: String) {
        val list = driver.await {
            flow.supportFragmentManager.fragments.filter { it.isVisible }.mapNotNull { it.view?.findViewById<android.widget.ListView>(R.id.listView) }
                .firstOrNull { l -> (0 until (l.adapter?.count ?: 0)).any { l.adapter.getItem(it) == label } }
        }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        flow.supportFragmentManager.fragments.first { it.isVisible }.requireView().findViewById<android.view.View>(R.id.btnNext).performClick()
    }

    @Test
    fun aSiteChosenToShareAnAwardInIsNamedOnTheGiveScreen() {
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // The site search answers each site with its title, which the flow keeps.
        driver.server.store.list("recognitionSites").forEach { it.asJsonObject.add("title", it.asJsonObject.get("name")) }
        val home = driver.signIn("grace@zeus.example")
        app.events2.AppSettings.setIsRecognitionHubFeatureEnabled(true)
        app.events2.AppSettings.setRecognitionUserReady(true)
        // The recognition link opens the dashboard; my first award to give opens the award flow.
        val shell = driver.openDrawerEntry(home, "Recognition") as androidx.fragment.app.FragmentActivity
        val hub = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment>().firstOrNull() }
        val dashboard = hub.requireView() as RecyclerView
        val mine = driver.await {
            (0 until dashboard.adapter!!.itemCount).firstOrNull { dashboard.adapter!!.getItemViewType(it) == 1 }?.let { p ->
                dashboard.scrollToPosition(p); dashboard.findViewHolderForAdapterPosition(p) as? app.recognition.adapters.AwardPreviewViewHolder }
        }
        driver.await { mine.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<android.view.View>(R.id.rootLayout).performClick()
        val flow = driver.next() as GiveRecognitionAwardActivity
        driver.await { flow.findViewById<android.view.View>(R.id.primaryAction) }.performClick()
        pick(flow, "Alan Turing")
        pick(flow, "Android")
        val label = driver.await { flow.findViewById<android.widget.TextView>(R.id.shareInFeedText) }
        assertEquals(flow.getString(R.string.select_site_title), label.text.toString())
        label.performClick()
        val selection = driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_share_feed_type") as? FeedSelectionFragment }
        val types = selection.binding!!.recyclerView
        driver.await { types.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        val sites = driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_site_search") as? SelectSiteFragment }
        driver.await { sites.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        driver.await { sites.binding.btnNext.isEnabled }
        sites.binding.btnNext.performClick()
        driver.await { label.text.toString() == "Marketing" }
        assertEquals(null, flow.supportFragmentManager.findFragmentByTag("recognition_site_search"))
    }
}
