/*
 * Robolectric tests of the reply screen opened from a comment. openTheFirstCommentsReplies signs
 * Grace in, opens the Feed from the drawer, then the first post's comments, then the first
 * comment's replies. Each step runs in a FeedBaseActivity that holds one ZeusReplyFragment. The
 * tests then act on the first reply row and check the server's request log, the next activity's
 * extras and the store's moderation results.
 */
package com.oblalin.aurora

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** On a comment's replies, a reply's Like likes that reply by its own id; its Reply uses the post and comment the screen was opened with. */
@RunWith(RobolectricTestRunner::class)
class NestedRepliesTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Grace opens the Feed, the first post's comments, then the first comment's replies. */
    private fun openTheFirstCommentsReplies(): ZeusReplyFragment {
        // openDrawerEntry returns the activity that shows the Feed; the cast fails if it is not a
        // FragmentActivity.
        val host = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Feed") as androidx.fragment.app.FragmentActivity
        // firstOrNull keeps the lambda at null until the FeedFragment is attached.
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val posts = feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        // The first post's comment button opens its comments in a new FeedBaseActivity.
        driver.await { posts.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.commentButton).performClick()
        // The comments screen also uses ZeusReplyFragment. The safe cast and singleOrNull give
        // null until exactly one such fragment is attached.
        val comments = driver.await { ((driver.next() as FeedBaseActivity).supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment)?.repliesList }
        // The first comment's reply button opens its replies, shown by the same fragment class.
        driver.await { comments.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.replyButton).performClick()
        return driver.await { (driver.next() as FeedBaseActivity).supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment }
    }

    @Test
    fun onACommentsRepliesAReplysLikeReachesTheServerAndItsReplyOpensTheCommentsReplies() {
        val nested = openTheFirstCommentsReplies()
        // The first nested row is reply 701, "Thanks, Ben!", under comment 601 of post 501.
        val row = driver.await { nested.repliesList.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(Screens.texts(row).contains("Thanks, Ben!"))
        row.findViewById<View>(R.id.likeTextView).performClick()
        // The like path names the post and the reply's own id 701, not the comment's id 601.
        driver.await { driver.server.store.requests.contains("POST /v1/feed/501/replies/701/like -> 200") }
        // The row is looked up again after the like instead of reusing row, so it is found even if
        // the row was rebound.
        val reply = driver.await { nested.repliesList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.replyButton) }
        assertTrue(reply.isEnabled)
        reply.performClick()
        val opened = driver.next() as FeedBaseActivity
        // Reply opens a screen with the post and comment ids the nested screen was opened with,
        // not the reply's own id.
        assertEquals("501", opened.intent.getStringExtra("feedId"))
        assertEquals("601", opened.intent.getStringExtra("commentId"))
    }

    @Test
    fun onACommentsRepliesReportingAnotherPersonsReplyReportsThatReplyAndNotTheComment() {
        // The organisation has content moderation on, in the app config and org info the server answers.
        driver.server.store.`object`("appConfig").getAsJsonObject("result").addProperty("isContentModerationEnabled", true)
        // Both values are set before sign-in, so the screens opened below are built with
        // moderation on.
        driver.server.store.`object`("orgInfo").addProperty("isContentModerationEnabled", true)
        val nested = openTheFirstCommentsReplies()
        // Ana's reply "Thanks, Ben!" (701) to Ben's comment (601).
        val more = driver.await { nested.repliesList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.morebutton)?.takeIf { it.visibility == View.VISIBLE } }
        more.performClick()
        // The latest dialog is the menu the more button opened, and its report button sends the
        // report.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reportButton).performClick()
        // Reply 701 in the store gets a moderationResult once the server handles the report.
        val flagged = driver.await { driver.server.store.find("feedReplies", "replyId", "701").getAsJsonObject("moderationResult") }
        assertEquals("reported", flagged.get("status").asString)
        // Comment 601 still has no moderationResult, so the report went to the reply and not to
        // the comment.
        assertNull(driver.server.store.find("feedComments", "commentId", "601").get("moderationResult"))
    }
}
