/*
 * Runs the app under Robolectric through an AppDriver whose seed adds reply 699 by the Zeus user
 * to post 501 and post 778 by the sfcore user. Each test then checks a reply or post action twice:
 * once on screen and once in the JSON objects held by the driver's server store. Reply tests start
 * from openReplies, which signs in, opens the Feed drawer entry and taps the first post's comment
 * button. Post tests start from openSfcorePost, which delivers a content_feed push and opens the
 * notification it posts. The store's request log holds lines of the form method, path, arrow,
 * status, which the tests match exactly.
 */
package com.oblalin.aurora

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment
import L8.FeedItemFragment
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Writing and deleting a reply on a post's reply screen, and the empty reply the server refuses. */
@RunWith(RobolectricTestRunner::class)
class FeedRepliesTest {
    /**
     * JUnit makes a new instance for each test method, so each test builds its own driver from the
     * extended seed.
     */
    private val driver = AppDriver(seedWithOwnReply())

    /** The project's seed plus a reply by the Zeus user (grace, p-grace) on the first post. */
    private fun seedWithOwnReply(): File {
        // The seed path is relative, so it resolves against the directory the tests run in.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        // With reply 699 added, post 501 has replies 601 and 699. That is why openReplies waits
        // for row 1 and the empty-reply test expects two. The post's stored commentCount is left
        // as the seed has it.
        seed.getAsJsonArray("feedComments").add(JsonParser.parseString(
            """{"commentId":"699","feedId":"501","textHtml":"<p>Mine to remove</p>","authoredBy":{"peopleId":"p-grace","name":"Grace Hopper"}}"""))
        // Post 778 is authored by p-ada, the sfcore user's people id, so that user sees delete and
        // not report on it.
        seed.getAsJsonArray("feeds").add(JsonParser.parseString(
            """{"feedId":"778","type":"post","textHtml":"<p>Ada's own</p>","isFavourite":false,"authoredBy":{"peopleId":"p-ada","name":"Ada Lovelace"}}"""))
        // AppDriver takes a File, so the edited seed goes to a temporary file that is removed when
        // the JVM exits.
        return File.createTempFile("feed-replies-seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    }

    @After
    fun close() = driver.close()

    private fun signIn(email: String): android.app.Activity {
        return driver.signIn(email)
    }

    /** Signs in as the Zeus user, opens the feed and taps the first post's comment button: the reply screen. */
    private fun openReplies(): ZeusReplyFragment {
        // The Feed drawer entry's activity hosts the feed list as a fragment.
        val host = driver.openDrawerEntry(signIn("grace@zeus.example"), "Feed") as androidx.fragment.app.FragmentActivity
        // The block yields null until a FeedFragment is attached, and the found fragment is then
        // used as non-null.
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val posts = feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Row 0 is post 501, the post that the seeded replies belong to. Its comment button starts
        // a new activity, which driver.next() hands back.
        driver.await { posts.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.commentButton).performClick()
        val replies = driver.next() as FeedBaseActivity
        // The block yields null until the reply screen's host holds exactly one fragment of this
        // type.
        val fragment = driver.await { replies.supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment }
        // Waiting for row 1 makes sure that both 601 (row 0) and 699 (row 1) are bound before a
        // test acts on the list.
        driver.await { fragment.repliesList.findViewHolderForAdapterPosition(1) }
        return fragment
    }

    /**
     * Gives post 501's replies in store order. The first test relies on a new reply being appended
     * last.
     */
    private fun comments() = driver.server.store.list("feedComments").map { it as JsonObject }.filter { it.get("feedId").asString == "501" }

    @Test
    fun aWrittenReplyIsHeldByTheServerUnderItsAuthorAndListedOnTheReplyScreen() {
        val screen = openReplies()
        screen.replyText.setText("Thanks, all!")
        assertEquals(View.VISIBLE, screen.imageEditTextRv.visibility)
        screen.sendReply.performClick()
        // Rows 0 and 1 hold 601 and 699, so the new reply lands in row 2.
        val row = driver.await { screen.repliesList.findViewHolderForAdapterPosition(2)?.itemView }
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).containsAll(listOf("Grace Hopper", "Thanks, all!")))
        val stored = comments().last()
        // The server stores the typed text wrapped in a paragraph, in the same textHtml form as
        // the seed.
        assertEquals("<p>Thanks, all!</p>", stored.get("textHtml").asString)
        // The reply is filed under the signed-in Zeus user's people id.
        assertEquals("p-grace", stored.getAsJsonObject("authoredBy").get("peopleId").asString)
        // The default seed counts one reply on post 501, and adding 699 to the list did not change
        // that count. One new reply therefore makes it 2.
        assertEquals(2, driver.server.store.find("feeds", "feedId", "501").get("commentCount").asInt)
        // The input is cleared after a successful send.
        assertEquals("", screen.replyText.text.toString())
    }

    @Test
    fun anEmptyReplyIsRefusedByTheServerAndNothingIsAdded() {
        val screen = openReplies()
        screen.sendReply.performClick()
        // Waiting for the logged 400 makes sure the send round trip has finished before the test
        // checks that nothing was added.
        driver.await { driver.server.store.requests.contains("POST /v1/feed/501/replies -> 400") }
        // Still only 601 and 699.
        assertEquals(2, comments().size)
        assertEquals(2, screen.repliesList.adapter!!.itemCount)
    }

    @Test
    fun theAuthorDeletesTheirReplyFromItsOptionsSheetAfterConfirmingAndTheServerDropsIt() {
        val screen = openReplies()
        // Row 0 is reply 601 by another person, and its more button is hidden while content
        // moderation is off. The author's own reply in row 1 shows it.
        assertEquals(View.GONE, screen.repliesList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.morebutton).visibility)
        screen.repliesList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.morebutton).performClick()
        // The options sheet is the latest dialog that Robolectric has recorded.
        val delete = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.deleteButton)
        assertEquals(driver.app.getString(R.string.delete), delete.text.toString())
        delete.performClick()
        // Tapping delete opens a confirmation, which is now the latest dialog.
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to delete this reply?", asked.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Yes, delete", asked.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One row is left once the adapter drops the deleted reply.
        driver.await { screen.repliesList.adapter!!.itemCount == 1 }
        assertEquals(listOf("601"), comments().map { it.get("commentId").asString })
        // 699 is the reply seeded for the Zeus user, and the 200 shows that the server removed it.
        assertTrue(driver.server.store.requests.contains("DELETE /v1/feed/501/replies/699 -> 200"))
    }

    @Test
    fun withContentModerationOnAnotherPersonsReplyIsReportedFromItsOptionsSheetAndTheServerHoldsTheReport() {
        // The organisation has content moderation on, in the app config and org info the server answers.
        driver.server.store.`object`("appConfig").getAsJsonObject("result").addProperty("isContentModerationEnabled", true)
        // The flag is set both in the app config's result and in the org info.
        driver.server.store.`object`("orgInfo").addProperty("isContentModerationEnabled", true)
        val screen = openReplies()
        // Row 0's more button only turns visible once moderation is known to be on, so the wait is
        // on its visibility rather than on the row.
        val more = driver.await { screen.repliesList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.morebutton)?.takeIf { it.visibility == View.VISIBLE } }
        more.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Reply 601 is not the user's own, so the sheet offers report but not delete.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.deleteButton).visibility)
        sheet.findViewById<View>(R.id.reportButton).performClick()
        // Waits until the server has attached a moderationResult to reply 601.
        driver.await { driver.server.store.find("feedComments", "commentId", "601").get("moderationResult") }
        assertEquals("reported", driver.server.store.find("feedComments", "commentId", "601").getAsJsonObject("moderationResult").get("status").asString)
        // The sheet dismisses itself after reporting.
        assertTrue(!sheet.isShowing)
    }

    /** Signs in as the sfcore user (ada, u-ada) and opens the post [feedId] from its content feed push. */
    private fun openSfcorePost(feedId: String): FeedItemFragment {
        // The device is online (the sheet's options check it first).
        driver.online()
        signIn("ada@sfcore.example")
        // A shadow of the notification manager, used to find what the push posts.
        val manager = org.robolectric.Shadows.shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java))
        // A snapshot of earlier notifications, compared by identity below.
        val before = manager.allNotifications
        // Delivers the push through the app's FCM messaging service. feedId picks the post to
        // open.
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content_feed", "contentType" to "Page", "feedId" to feedId, "notificationText" to "A post", "notificationId" to "n-9")))
        // The notification that this push posted, not one posted earlier (the manager orders them by their random ids).
        driver.await { manager.allNotifications.singleOrNull { posted -> before.none { it === posted } } }.contentIntent.send()
        // Sending the content intent may start other activities first, so next() is called until a
        // FeedBaseActivity arrives.
        var host = driver.next()
        while (host !is FeedBaseActivity) host = driver.next()
        val post = driver.await { host.supportFragmentManager.fragments.singleOrNull() as? FeedItemFragment }
        // Waits until the fragment has loaded its post.
        driver.await { post.post }
        return post
    }

    /** Taps the post's more button: the options sheet's favourite, delete and report rows. */
    private fun sheetRows(post: FeedItemFragment): List<TextView> {
        post.more.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The order matters: callers destructure or index the result as 0 favourite, 1 delete, 2
        // report.
        return listOf(R.id.textAt3, R.id.textAt5, R.id.textAt7).map { sheet.findViewById<TextView>(it) }
    }

    @Test
    fun onAnotherPersonsSfcorePostTheOptionsSheetFavouritesAndReportsItOnTheServer() {
        // Post 501 is not the sfcore user's, so delete is hidden and report is offered.
        val post = openSfcorePost("501")
        val (favourite, delete, report) = sheetRows(post)
        assertEquals("Favorite", favourite.text.toString())
        assertEquals(View.GONE, delete.visibility)
        favourite.performClick()
        // The wait is on the fragment's post model, because the sheet is reopened below to read
        // its new label.
        driver.await { post.post?.isFavorited == true }
        assertTrue(driver.server.store.find("feeds", "feedId", "501").get("isFavourite").asBoolean)
        // Each sheetRows call taps more again and reads a fresh sheet, so the label shows the
        // updated state.
        assertEquals("Unfavorite", sheetRows(post)[0].text.toString())
        sheetRows(post)[2].performClick()
        driver.await { post.post?.moderationResult?.moderationStatus == "reported" }
        assertEquals("reported", driver.server.store.find("feeds", "feedId", "501").getAsJsonObject("moderationResult").get("status").asString)
        // Once the post is reported, the report row is no longer offered.
        assertEquals(View.GONE, sheetRows(post)[2].visibility)
    }

    @Test
    fun theAuthorOfAnSfcorePostDeletesItFromTheOptionsSheetOnlyAfterSayingYes() {
        // 778 is the sfcore user's own seeded post, so delete shows and report is hidden.
        val post = openSfcorePost("778")
        val (_, delete, report) = sheetRows(post)
        assertEquals(View.GONE, report.visibility)
        delete.performClick()
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to delete this post?", asked.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("No", asked.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        // No dismisses without deleting, and the sheet is then reopened to delete for real.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        sheetRows(post)[1].performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The fragment clears its post once the server has deleted it.
        driver.await { post.post == null }
        assertEquals(null, driver.server.store.find("feeds", "feedId", "778"))
        // The trailing space matches the post's own path only, not paths under it. One DELETE
        // shows that the refused first confirmation sent nothing.
        assertEquals(1, driver.server.store.requests.count { it.startsWith("DELETE /v1/feed/778 ") })
    }
}
