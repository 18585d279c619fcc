/*
 * Robolectric tests of feed work beyond the list itself. Each test runs against a fresh AppDriver
 * and its stub server's store, and covers replies and comment likes, long or unknown posts,
 * recycled rows, grouped timelines, attached files, campaign shares that must first connect a
 * network, or choosing a site for a recognition award. A test edits the store before sign-in and
 * drives the real views by clicks. It then checks both the screen and what the store holds. The
 * helpers signIn, openReplies, feedList and shareCampaignOn each sign in anew, and every test here
 * uses at most one of them.
 */
package com.oblalin.aurora

import android.app.Activity
import android.webkit.WebView
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment
import androidx.recyclerview.widget.RecyclerView
import feed.selection.FeedSelectionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The feed jobs beyond the list and likes (FeedTest): a social campaign shared through a network's connection screen, where to share an award, comment replies. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    /**
     * Built over the default seed; close releases it after every test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs in as the Zeus user (as StartTest does), which gives the app the server's address. */
    private fun signIn(): android.app.Activity {
        return driver.signIn("grace@zeus.example")
    }

    /** Opens the feed in its host and taps the comment button of the post at [position]: the reply screen's list. */
    private fun openReplies(position: Int): RecyclerView {
        // The drawer's Feed entry starts a new host activity, and its FeedFragment may attach only
        // later, hence the wait that follows.
        val host = driver.openDrawerEntry(signIn(), "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val posts = feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Waits for the row at position to be bound, then taps its comment button. In these tests,
        // row 0 has a post with one reply and row 1 a post whose only reply is an empty paragraph.
        driver.await { posts.findViewHolderForAdapterPosition(position)?.itemView }.findViewById<android.view.View>(R.id.commentButton).performClick()
        val screen = driver.next() as FeedBaseActivity
        // The wait ends once the reply host holds a single ZeusReplyFragment whose repliesList is
        // set.
        return driver.await { (screen.supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment)?.repliesList }
    }

    @Test
    fun aPostsCommentButtonOpensTheReplyScreenListingTheRepliesTheServerHolds() {
        val replies = openReplies(0)
        val reply = driver.await { replies.findViewHolderForAdapterPosition(0)?.itemView }
        val texts = Screens.texts(reply)
        // The list of texts is the failure message, so a failure shows what the row held; the
        // reply body is matched with contains, not equality.
        assertTrue(texts.toString(), texts.contains("Ben Okafor") && texts.any { it.contains("Looks great!") })
        assertEquals(1, replies.adapter!!.itemCount)
    }

    @Test
    fun aReplyOfOnlyAnEmptyParagraphShowsItsAuthorButNoText() {
        val replies = openReplies(1)
        val reply = driver.await { replies.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(Screens.texts(reply).contains("Ana Lopez"))
        // The body view is gone, not just empty, when the reply's HTML holds no text.
        assertEquals(android.view.View.GONE, reply.findViewById<android.view.View>(R.id.commentTextView).visibility)
    }

    @Test
    fun aCommentsLikeIsHeldByTheServerAndItsReplyButtonListsItsRepliesWhereAnotherIsWritten() {
        val replies = openReplies(0)
        val comment = driver.await { replies.findViewHolderForAdapterPosition(0)?.itemView }
        comment.findViewById<android.view.View>(R.id.likeTextView).performClick()
        // The row is looked up again on every poll because the like may rebind position 0 to a new
        // view; the wait ends when its count reads 1.
        driver.await { replies.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(R.id.likeCount)?.text?.toString() == "1" }
        // Comment 601 is the one shown in row 0, so its store record must now be liked.
        assertTrue(driver.server.store.find("feedComments", "commentId", "601").get("liked").asBoolean)
        // The holder is fetched afresh after the like, for the same rebinding reason, before its
        // reply button is tapped.
        replies.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.replyButton).performClick()
        val screen = driver.next() as FeedBaseActivity
        // The reply button opens a second FeedBaseActivity whose ZeusReplyFragment lists the
        // comment's own replies.
        val own = driver.await { screen.supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment }
        val row = driver.await { own.repliesList.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).containsAll(listOf("Ana Lopez", "Thanks, Ben!")))
        own.replyText.setText("Agreed")
        own.sendReply.performClick()
        // Two rows after sending: the reply already there plus the new one.
        driver.await { own.repliesList.adapter!!.itemCount == 2 }
        // last takes the most recently stored reply; its text is the typed words wrapped in a
        // paragraph.
        val stored = driver.server.store.list("feedReplies").map { it as JsonObject }.last()
        assertEquals("601", stored.get("commentId").asString)
        assertEquals("<p>Agreed</p>", stored.get("textHtml").asString)
        // The comment's reply count matches the two listed rows.
        assertEquals(2, driver.server.store.find("feedComments", "commentId", "601").get("replyCount").asInt)
    }

    /** A recognition post whose text passes the feed's content limit is cut to four lines ending in "See more". */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aLongRecognitionPostIsCutWithASeeMoreEnding() {
        // Native graphics lets the text be measured and broken into lines, which the four-line cut
        // needs. Forty sentences of 38 or 39 characters joined by spaces make about 1590
        // characters.
        val text = (1..40).joinToString(" ") { "Thanks to the whole team for sprint $it." }
        // Added before sign-in, so the app's first feed load includes it.
        driver.server.store.add("feeds", "feedId", com.google.gson.JsonParser.parseString(
            """{"feedId":"505","type":"post","variant":"recognition","createdAt":"2026-12-02T09:00:00Z",
            "authoredBy":{"peopleId":"p1","name":"Ana Lopez"},"textHtml":"<p>$text</p>",
            "recognitionActivityItem":{"recipients":[{"name":"Ben Okafor"}],"cheers":{"count":0,"cheered":false}}}""").asJsonObject)
        val host = driver.openDrawerEntry(signIn(), "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        // takeIf yields null until the adapter holds more than two items, which keeps the wait
        // going until position 2 exists.
        val posts = driver.await { feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        // Position 2 may be off screen; scrolling makes the list lay out and bind it.
        posts.scrollToPosition(2)
        val body = driver.await { posts.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<android.widget.TextView>(R.id.commentTextView) }
        // The See more ending is waited for rather than checked at once, and the body must still
        // open with the first sentence.
        driver.await { body.text.toString().endsWith("See more") }
        assertTrue(body.text.toString(), body.text.toString().startsWith("Thanks to the whole team for sprint 1."))
    }

    /** The feed's list once it holds more than [count] items. */
    private fun feedList(count: Int): RecyclerView {
        val host = driver.openDrawerEntry(signIn(), "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        // The wait returns the list only once its item count passes count.
        return driver.await { feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > count } }
    }

    /** An item of a type the app does not know is shown as a plain post, and the list goes on. */
    @Test
    fun anItemOfAnUnknownTypeShowsAsAPost() {
        driver.server.store.add("feeds", "feedId", com.google.gson.JsonParser.parseString(
            """{"feedId":"507","type":"poll","authoredBy":{"peopleId":"p1","name":"Ana Lopez"},"textHtml":"<p>Lunch at noon?</p>"}""").asJsonObject)
        val posts = feedList(2)
        posts.scrollToPosition(2)
        val row = driver.await { posts.findViewHolderForAdapterPosition(2)?.itemView }
        // The unknown type poll is drawn as a post, so its text appears in row 2.
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).any { it.contains("Lunch at noon?") })
    }

    /** A post removed by moderation hides its like bar; a row that then shows another post (scrolled in) shows that post's like bar. */
    @Test
    fun aRowReusedAfterARemovedPostShowsItsPostsLikeBar() {
        // extra is raw JSON spliced after textHtml, so a non-empty value must begin with a comma.
        fun post(id: Int, extra: String) = driver.server.store.add("feeds", "feedId", com.google.gson.JsonParser.parseString(
            """{"feedId":"$id","type":"post","authoredBy":{"peopleId":"p1","name":"Ana Lopez"},"textHtml":"<p>Update $id</p>"$extra}""").asJsonObject)
        // Post 510 carries a removed moderation result; posts 511 to 522 add twelve plain posts,
        // enough for rows to be recycled while scrolling.
        post(510, ""","moderationResult":{"status":"removed"}""")
        (511..522).forEach { post(it, "") }
        // More than 14 items: the thirteen posts added here plus seeded ones.
        val posts = feedList(14)
        // Eighty steps of 60 pixels scroll 4800 pixels in all, and the main looper is idled after
        // each step so binding settles before rows are checked.
        repeat(80) {
            posts.scrollBy(0, 60)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Only attached children with a real adapter position are checked; a child being
            // removed reports NO_POSITION, which is -1, and is skipped.
            for (row in (0 until posts.childCount).map { posts.getChildAt(it) }.filter { posts.getChildAdapterPosition(it) >= 0 }) {
                val shown = (posts.adapter as app.feed.adapter2.FeedAdapter).currentList[posts.getChildAdapterPosition(row)]
                // Every row whose item has no moderation result must show its like bar; the feed
                // id is the failure message, so a row left hidden after showing post 510 names the
                // post it now shows.
                if (shown.moderationResult == null) assertEquals(shown.feedId, android.view.View.VISIBLE, row.findViewById<android.view.View>(R.id.likeParentLayout).visibility)
            }
        }
    }

    /** A grouped-timelines item lists its content as cards, each showing its title, and a page its site. */
    @Test
    fun aGroupedTimelineShowsItsContentsTitle() {
        // One grouped item holds two contents: a blog post with an author, and a page with a site
        // that the second card names with the In prefix.
        driver.server.store.add("feeds", "feedId", com.google.gson.JsonParser.parseString(
            """{"feedId":"506","type":"groupedtimelines","contentList":[{"contentId":"c-9","type":"blog_post",
            "title":"Our new office opens","authoredBy":{"peopleId":"p1","name":"Ana Lopez"}},
            {"contentId":"c-10","type":"page","title":"Travel policy","site":{"siteId":"s-1","name":"Engineering"}}]}""").asJsonObject)
        val host = driver.openDrawerEntry(signIn(), "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val posts = driver.await { feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
        posts.scrollToPosition(2)
        val group = driver.await { posts.findViewHolderForAdapterPosition(2)?.itemView }
        // The cards are a nested RecyclerView inside the group's row.
        val cards = group.findViewById<RecyclerView>(R.id.timeline_group_list)
        val card = driver.await { cards.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(Screens.texts(card).toString(), Screens.texts(card).contains("Our new office opens"))
        val page = driver.await { cards.findViewHolderForAdapterPosition(1)?.itemView }
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("In Engineering"))
    }

    @Test
    fun aFeedPostsBodyOpensThePostAndItsAttachedFilesNameOpensTheFile() {
        // Post 501 gets one attached file before sign-in; its name becomes the first child of the
        // row's file layout.
        driver.server.store.find("feeds", "feedId", "501").add("listOfFiles", com.google.gson.JsonParser.parseString(
            """[{"id":"f-1","name":"Handbook.pdf","type":"pdf","provider":"intranet"}]"""))
        val host = driver.openDrawerEntry(signIn(), "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val post = driver.await { feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView).findViewHolderForAdapterPosition(0)?.itemView }
        // Tapping the body opens FeedBaseActivity with 501 as the feedId extra.
        post.findViewById<android.view.View>(R.id.commentTextView).performClick()
        val opened = driver.next() as FeedBaseActivity
        assertEquals("501", opened.intent.getStringExtra("feedId"))
        val files = post.findViewById<android.view.ViewGroup>(R.id.fileParentLayout)
        assertEquals("Handbook.pdf", (files.getChildAt(0) as android.widget.TextView).text.toString())
        // The file's name opens DetailActivity_All with the file id as the fileid extra.
        files.getChildAt(0).performClick()
        val detail = driver.next()
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, detail.javaClass)
        assertEquals("f-1", detail.intent.getStringExtra("fileid"))
    }

    /** Grace signed in (online), her dashboard's campaign card tapped, [network] chosen on the share screen and "Join us!" shared
     * there: the connection screen it starts, as the network is not connected yet. */
    private fun shareCampaignOn(network: String): ConnectAccountsActivity {
        driver.online()
        val home = signIn()
        // Forty rounds of 50 ms of looper time plus a 10 ms real sleep give 2 s of main-looper
        // time and about 0.4 s of wall time for the start's background work to post back.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Empties the queue of activities started during sign-in, so the later driver.next calls
        // see only the screens this helper starts.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        val cards = home.findViewById<RecyclerView>(R.id.recyclerView)
        // The dashboard card is the attached child showing the text 1 campaigns.
        val card = driver.await { (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { Screens.texts(it).contains("1 campaigns") } }
        // Depth-first search for the TextView showing the campaign URL; it gives null when no
        // descendant matches.
        fun find(v: android.view.View): android.view.View? = if (v is android.widget.TextView && v.text.toString() == "https://careers.example/jobs") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(card)!!.performClick()
        val share = driver.next() as ShareCampaignActivity
        // networkRows maps a network key to its row, and getValue throws if the key is absent.
        share.networkRows.getValue(network).performClick()
        share.shareText.setText("Join us!")
        share.shareButton.performClick()
        return driver.next() as ConnectAccountsActivity
    }

    @Test
    fun sharingACampaignToFacebookOpensItsShareDialogWhichTheServerRecords() {
        val screen = shareCampaignOn("facebook")
        // The Facebook path loads a share dialog URL in the web view, checked by its path and
        // app_id parameter.
        val dialog = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(dialog, dialog.contains("/v1/social/facebook/dialog/feed?app_id="))
        // Robolectric's WebView records a URL without fetching it, so the test requests it itself
        // before checking the share the server stored.
        URL(dialog).readText() // what the web view shows
        // Exactly one share is expected, recorded for facebook with the campaign URL as href.
        val stored = driver.server.store.list("campaignShares").map { it as JsonObject }.single()
        assertEquals("facebook", stored.get("network").asString)
        assertEquals("https://careers.example/jobs", stored.get("href").asString)
    }

    @Test
    fun aSignInCallbackCarryingAnotherStateEndsTheConnectionWithAnErrorAndItStaysPending() {
        val screen = shareCampaignOn("twitter")
        val web = screen.findViewById<WebView>(R.id.webView)
        // The Twitter path first loads the authorize page; the callback is sent only after it.
        driver.await { shadowOf(web).lastLoadedUrl?.contains("/authorize/twitter") }
        // The callback goes straight to the web view client, and true means the client handled it
        // instead of loading it. Its state differs from the screen's own, so the screen finishes
        // with RESULT_CANCELED.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, driver.server.url() + "/v1/account/oauth/callback/mobile/twitter?state=1"))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals("", shadowOf(screen).resultIntent.getStringExtra("error_code"))
        // The store's Twitter connection stays unconnected.
        assertEquals(false, driver.server.store.find("socialConnections", "appName", "twitter").get("connected").asBoolean)
    }

    /** The list of the award flow's step now shown, once it holds [label]; taps that row. */
    private fun pick(flow: androidx.fragment.app.FragmentActivity, label: String) {
        // Only visible fragments are searched, and the wait ends at the first whose listView
        // adapter holds label.
        val list = driver.await {
            flow.supportFragmentManager.fragments.filter { it.isVisible }.mapNotNull { it.view?.findViewById<android.widget.ListView>(R.id.listView) }
                .firstOrNull { l -> (0 until (l.adapter?.count ?: 0)).any { l.adapter.getItem(it) == label } }
        }
        // first cannot fail here, since the wait above found label in this adapter.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        // performItemClick takes a view, so a fresh one is made from the adapter for that
        // position.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // The first visible fragment's Next button then moves the flow to its next step.
        flow.supportFragmentManager.fragments.first { it.isVisible }.requireView().findViewById<android.view.View>(R.id.btnNext).performClick()
    }

    @Test
    fun aSiteChosenToShareAnAwardInIsNamedOnTheGiveScreen() {
        driver.online()
        // The site search answers each site with its title, which the flow keeps.
        driver.server.store.list("recognitionSites").forEach { it.asJsonObject.add("title", it.asJsonObject.get("name")) }
        val home = driver.signIn("grace@zeus.example")
        // The recognition link opens the dashboard; my first award to give opens the award flow.
        val shell = driver.openDrawerEntry(home, "Recognition") as androidx.fragment.app.FragmentActivity
        val hub = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment>().firstOrNull() }
        // The hub fragment's root view is itself the dashboard list.
        val dashboard = hub.requireView() as RecyclerView
        // Finds the first row of view type 1, then scrolls to it so its holder gets bound; the
        // wait lasts until that holder is an AwardPreviewViewHolder.
        val mine = driver.await {
            (0 until dashboard.adapter!!.itemCount).firstOrNull { dashboard.adapter!!.getItemViewType(it) == 1 }?.let { p ->
                dashboard.scrollToPosition(p); dashboard.findViewHolderForAdapterPosition(p) as? app.recognition.adapters.AwardPreviewViewHolder }
        }
        // The first award in that row's nested list starts GiveRecognitionAwardActivity.
        driver.await { mine.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<android.view.View>(R.id.rootLayout).performClick()
        val flow = driver.next() as GiveRecognitionAwardActivity
        driver.await { flow.findViewById<android.view.View>(R.id.primaryAction) }.performClick()
        // Two successive steps are answered by picking their rows by label.
        pick(flow, "Alan Turing")
        pick(flow, "Android")
        val label = driver.await { flow.findViewById<android.widget.TextView>(R.id.shareInFeedText) }
        // Before a site is chosen, the label shows the select-site title.
        assertEquals(flow.getString(R.string.select_site_title), label.text.toString())
        label.performClick()
        val selection = driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_share_feed_type") as? FeedSelectionFragment }
        val types = selection.binding!!.recyclerView
        // The selection fragment is found by tag and its second row is tapped, which opens the
        // site search.
        driver.await { types.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        val sites = driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_site_search") as? SelectSiteFragment }
        driver.await { sites.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        // Next on the site search enables only after a row is chosen, so the test waits for it.
        driver.await { sites.binding.btnNext.isEnabled }
        sites.binding.btnNext.performClick()
        // The label then shows the chosen site's name, and the site search fragment is gone.
        driver.await { label.text.toString() == "Marketing" }
        assertEquals(null, flow.supportFragmentManager.findFragmentByTag("recognition_site_search"))
    }
}
