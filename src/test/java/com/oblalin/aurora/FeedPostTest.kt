/*
 * Tests one post shown in FeedItemFragment inside FeedBaseActivity. The post is reached either by
 * delivering a content feed push to SimpplrFcmService and sending its notification's content
 * intent, or by opening a ContentFeed internal link. signIn goes online first and then lets the
 * start's screens and background work settle, so driver.next afterwards returns a screen the test
 * itself started. From the post, the tests do one of several things. They favourite it through its
 * options sheet, open its attached files and a file's detail in the Zeus or sfcore screens,
 * compare image loader threads on reopening, or finish a campaign share once a network is
 * connected.
 */
package com.oblalin.aurora

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.oblalin.aurora.firebase.SimpplrFcmService
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import L8.FeedItemFragment
import app.deeplink.IntentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A post opened on its own, from a content feed push or link: its text, its options and its attached files. */
@RunWith(RobolectricTestRunner::class)
class FeedPostTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs [email] in, online (the options sheet checks it), and lets the start's own screens run out. */
    private fun signIn(email: String): Activity {
        driver.online()
        val home = driver.signIn(email)
        // Forty rounds of 50 ms of looper time plus a 10 ms real sleep give 2 s of main-looper
        // time and about 0.4 s of wall time.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Empties the queue of activities started during sign-in, so the next screen taken is one
        // the test starts.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        return home
    }

    /** The post [feedId] in the screen that the push's notification opens. */
    private fun postFromPush(vararg data: Pair<String, String>): FeedItemFragment {
        // The push is built from the given pairs and delivered to a service instance Robolectric
        // creates; single then requires exactly one notification.
        Robolectric.setupService(SimpplrFcmService::class.java).deliver(RemoteMessage(mapOf(*data)))
        val shown = shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // Sending the notification's PendingIntent starts the screen that driver.next returns.
        shown.contentIntent.send()
        return shownPost(driver.next())
    }

    private fun shownPost(screen: Activity): FeedItemFragment {
        val host = screen as FeedBaseActivity
        // Waits until the host's only fragment is a FeedItemFragment, then until its post has
        // loaded.
        val post = driver.await { host.supportFragmentManager.fragments.singleOrNull() as? FeedItemFragment }
        driver.await { post.post }
        return post
    }

    /** Gives post 501 two attached files. */
    private fun attachFiles() = driver.server.store.find("feeds", "feedId", "501").add("listOfFiles", JsonParser.parseString(
        """[{"id":"f-1","title":"Handbook.pdf","type":"pdf","size":20480},{"id":"f-2","title":"Plan.docx","type":"docx","size":100}]"""))

    /** Post 501 with two attached files, opened by grace through its ContentFeed link. */
    private fun zeusPostWithFiles(): FeedItemFragment {
        attachFiles()
        val home = signIn("grace@zeus.example")
        // The link JSON names the ContentFeed landing view and feed 501.
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"ContentFeed","feedID":"501"}""", false, false)
        return shownPost(driver.next())
    }

    @Test
    fun aContentFeedPushShowsThePostWhoseOptionsFavouriteItOnTheServer() {
        signIn("grace@zeus.example")
        // This push names the post by objectId with contentType page.
        val post = postFromPush("notificationType" to "content_feed", "contentType" to "page", "objectId" to "501",
            "notificationText" to "Ana posted", "notificationId" to "n-9")
        assertTrue(Screens.texts(post.requireView()).contains("Welcome to the new intranet feed!"))
        post.more.performClick()
        // The sheet's textAt3 entry is tapped; the server's isFavourite and then the fragment's
        // own copy of the post must turn true.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textAt3).performClick()
        driver.await { driver.server.store.find("feeds", "feedId", "501").get("isFavourite").asBoolean }
        driver.await { post.post?.isFavorited == true }
    }

    @Test
    fun aCampaignSharedOnANetworkNotYetConnectedIsPostedOnceTheConnectionScreenConnectsIt() {
        val home = signIn("grace@zeus.example") as androidx.fragment.app.FragmentActivity
        val cards = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The dashboard card is the attached child showing the text 1 campaigns; find then
        // searches it depth-first for the campaign URL.
        val card = driver.await { (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { Screens.texts(it).contains("1 campaigns") } }
        fun find(v: android.view.View): android.view.View? = if (v is android.widget.TextView && v.text.toString() == "https://careers.example/jobs") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(card)!!.performClick()
        val share = driver.next() as com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
        share.networkRows.getValue("twitter").performClick()
        share.shareText.setText("Join us!")
        share.shareButton.performClick()
        val connect = driver.next() as com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity
        // The network to connect arrives as the shareTo extra, and nothing is stored before the
        // connection completes.
        assertEquals("twitter", connect.intent.getStringExtra("shareTo"))
        assertTrue(driver.server.store.list("campaignShares").isEmpty)
        // The web view follows the sign-in page to the app's callback, which the connection screen intercepts.
        val web = connect.findViewById<android.webkit.WebView>(R.id.webView)
        // The wait yields the URL only once it is the Twitter authorize page.
        val signInPage = driver.await { shadowOf(web).lastLoadedUrl?.takeIf { it.contains("/authorize/twitter") } }
        // The authorize page answers JSON whose redirect field is the callback; the test fetches
        // it and passes the redirect to the web view client.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, JsonParser.parseString(java.net.URL(signInPage).readText()).asJsonObject.get("redirect").asString)
        // The connection screen's result goes back to the share screen, which then posts the
        // pending share and finishes.
        shadowOf(share).receiveResult(shadowOf(share).nextStartedActivityForResult.intent, shadowOf(connect).resultCode, shadowOf(connect).resultIntent)
        driver.await { share.isFinishing }
        // Exactly one share is stored, with the typed text as its first insert and no moderation
        // result.
        val stored = driver.server.store.list("campaignShares").single().asJsonObject
        assertEquals("Join us!", stored.getAsJsonArray("data")[0].asJsonObject.get("insert").asString)
        assertTrue(stored.get("moderationResult") == null)
        assertEquals(1, driver.server.store.find("campaigns", "campaignId", "801").get("shareCount").asInt)
        assertTrue(driver.server.store.find("socialConnections", "appName", "twitter").get("connected").asBoolean)
        // The app's own prefs record the Twitter connection as well as the server's store.
        assertTrue(app.prefs.UserPrefs.hasConnectedTwitterAccount())
    }

    @Test
    fun aZeusContentFeedLinksPostOpensItsAttachedFilesInTheZeusFilesScreen() {
        val post = zeusPostWithFiles()
        // The label counts the attached files: two here.
        assertEquals("Attachments (2)", post.attachments.text.toString())
        post.attachments.performClick()
        val files = driver.next()
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles.AttachedFiles_Activity::class.java, files.javaClass)
        driver.await { Screens.texts(files).containsAll(listOf("Handbook.pdf", "Plan.docx")) }
        // A row opens its file in the zeus file detail, whose tabs name the file and its related content, and whose Like the server records.
        rowShowing(files.findViewById(R.id.recycler_view_attached_files), "Handbook.pdf").performClick()
        val detail = driver.next() as androidx.fragment.app.FragmentActivity
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, detail.javaClass)
        val f = detail.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment>().single()
        // Waits for both tabs before reading their titles.
        driver.await { f.tabLayout.tabCount == 2 }
        assertEquals(listOf(detail.getString(R.string.title_file), detail.getString(R.string.title_related_content)), (0 until 2).map { f.tabLayout.getTabAt(it)!!.text.toString() })
        f.likeLayout.performClick()
        driver.await { driver.server.store.find("files", "id", "f-1").get("isLiked").asBoolean }
        assertTrue(driver.server.store.requests.contains("POST /v1/files/f-1/like -> 200"))
    }

    /** Opening a post's attached files again starts no image loader of its own: its thumbnails load through the app's one. */
    @Test
    fun reopeningAPostsAttachedFilesStartsNoNewImageLoaderThreads() {
        val post = zeusPostWithFiles()
        fun openFiles() {
            post.attachments.performClick()
            val files = driver.next()
            driver.await { Screens.texts(files).contains("Handbook.pdf") }
            files.findViewById<android.view.View>(R.id.tool_back).performClick()
        }
        openFiles()
        // Threads are counted after the first opening, so anything that opening starts is in the
        // baseline, and the second opening must add none.
        val before = driver.imageLoaderThreads()
        openFiles()
        assertEquals(before, driver.imageLoaderThreads())
    }

    @Test
    fun anSfcorePostsAttachedFilesOpenInTheSfcoreFilesScreen() {
        attachFiles()
        signIn("ada@sfcore.example")
        // This push names the post by feedId with contentType Page.
        val post = postFromPush("notificationType" to "content_feed", "contentType" to "Page", "feedId" to "501",
            "notificationText" to "Ana posted", "notificationId" to "n-9")
        post.attachments.performClick()
        val files = driver.next()
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity::class.java, files.javaClass)
        driver.await { Screens.texts(files).containsAll(listOf("Handbook.pdf", "Plan.docx")) }
        rowShowing(files.findViewById(R.id.recycler_view_attached_files), "Handbook.pdf").performClick()
        val detail = driver.next()
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, detail.javaClass)
        // The sfcore detail gets the file id as the fileid extra.
        assertEquals("f-1", detail.intent.getStringExtra("fileid"))
        driver.await { Screens.texts(detail).contains("Handbook.pdf") }
    }
}
