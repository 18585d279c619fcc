/*
 * Opens the single post screen as a user would: it delivers a content_feed push through the app's
 * FCM messaging service, then sends the content intent of the notification that push posted. The
 * screen is then checked against the same post data the feed shows. The seed adds post 779 by the
 * sfcore user so that user can delete it. One test reads post 501 as the Zeus user and follows its
 * like and comment buttons. The other deletes 779 and waits for the screen's activity to finish.
 */
package com.oblalin.aurora

import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.oblalin.aurora.firebase.SimpplrFcmService
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import L8.FeedItemFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The single post screen that a feed post's push opens shows the post as its feed row does, and closes once deleted. */
@RunWith(RobolectricTestRunner::class)
class FeedSinglePostTest {
    /**
     * Each test gets a driver built from the seed with post 779 added.
     */
    private val driver = AppDriver(seedWithAdasPost())

    /** The project's seed plus a post by the sfcore user (ada, p-ada). */
    private fun seedWithAdasPost(): File {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("feeds").add(JsonParser.parseString(
            """{"feedId":"779","type":"post","createdAt":"2026-12-04T08:00:00Z","textHtml":"<p>Ada's note</p>","isFavourite":false,"authoredBy":{"peopleId":"p-ada","name":"Ada Lovelace"}}"""))
        // The extended seed goes to a temporary file that is removed when the JVM exits.
        return File.createTempFile("feed-single-post-seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    }

    @After
    fun close() = driver.close()

    /** Signs [email] in (online: the options sheet checks it) and opens the post [feedId] from the content feed push's notification. */
    private fun postFromPush(email: String, feedId: String): FeedItemFragment {
        driver.online()
        driver.signIn(email)
        val manager = shadowOf(driver.app.getSystemService(NotificationManager::class.java))
        // Compared by identity below, so the notification this push posts is the only one not in
        // the snapshot.
        val before = manager.allNotifications
        // objectId carries the same id as feedId.
        Robolectric.setupService(SimpplrFcmService::class.java).deliver(RemoteMessage(mapOf("notificationType" to "content_feed",
            "contentType" to "Page", "feedId" to feedId, "objectId" to feedId, "notificationText" to "A post", "notificationId" to "n-9")))
        driver.await { manager.allNotifications.singleOrNull { posted -> before.none { it === posted } } }.contentIntent.send()
        // Other activities may start before the post's host, so next() is called until a
        // FeedBaseActivity arrives.
        var host = driver.next()
        while (host !is FeedBaseActivity) host = driver.next()
        val post = driver.await { host.supportFragmentManager.fragments.singleOrNull() as? FeedItemFragment }
        // Waits until the fragment has loaded its post.
        driver.await { post.post }
        return post
    }

    /**
     * Finds a TextView by id in the fragment's post row.
     */
    private fun text(post: FeedItemFragment, id: Int) = post.row.findViewById<TextView>(id)

    @Test
    fun aFeedPostsPushShowsItsAuthorDateTextLikesAndLatestCommentWhoseLikeAndCommentsWorkAsInTheFeed() {
        val post = postFromPush("grace@zeus.example", "501")
        // Texts are trimmed before matching.
        val shown = Screens.texts(post.requireView()).map { it.trim() }
        // Expects post 501's author and body, its 2 likes, the Comment label, the latest comment's
        // author and text, and its 1 Reply count.
        assertTrue(shown.toString(), shown.containsAll(listOf("Ana Lopez", "Welcome to the new intranet feed!", "2", "Comment", "Ben Okafor", "Looks great!", "1 Reply")))
        val date = text(post, R.id.textViewUserDate)
        assertEquals(View.VISIBLE, date.visibility)
        // Only checks that a date is shown, not its format.
        assertTrue(date.text.isNotBlank())
        // The like bar likes the post on the server; the row shows the count that the server holds.
        post.row.findViewById<View>(R.id.likeParentLayout).performClick()
        // The seed's 2 likes plus this one.
        driver.await { text(post, R.id.likeCount).text.toString() == "3" }
        assertTrue(driver.server.store.find("feeds", "feedId", "501").get("liked").asBoolean)
        // The comment button opens the post's comments, as the feed's row does.
        post.row.findViewById<View>(R.id.commentButton).performClick()
        val comments = driver.next() as FeedBaseActivity
        // The comments screen learns what to show from its intent's contentType and feedId extras.
        assertEquals("FeedComment", comments.intent.getStringExtra("contentType"))
        assertEquals("501", comments.intent.getStringExtra("feedId"))
        driver.await { Screens.texts(comments).contains("Looks great!") }
    }

    @Test
    fun theAuthorDeletingThePostFromItsOptionsClosesTheScreenOnceTheServerHasDeletedIt() {
        val post = postFromPush("ada@sfcore.example", "779")
        assertTrue(Screens.texts(post.requireView()).containsAll(listOf("Ada Lovelace", "Ada's note")))
        post.more.performClick()
        // textAt5 is the sheet's delete row, and the dialog it opens is the confirmation.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textAt5).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen closes by finishing its activity once the delete succeeds.
        driver.await { post.requireActivity().isFinishing }
        assertEquals(null, driver.server.store.find("feeds", "feedId", "779"))
        assertTrue(driver.server.store.requests.contains("DELETE /v1/feed/779 -> 200"))
    }
}
