/*
 * Checks likes and counts on the reply screen, using the default seed. openPost signs in as the
 * Zeus user, opens the feed and taps a view on post 501's row, which starts the reply screen. One
 * test goes a level deeper: it opens comment 601's replies and likes reply 701 on and off. The
 * others read and like the post shown over the comments in postView. Every check is made on both
 * the rendered rows and the matching objects in the driver's server store.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A nested reply's Like likes that reply; a post's comments show under the post. */
@RunWith(RobolectricTestRunner::class)
class FeedReplyLikeTest {
    /**
     * Default seed: post 501 with comment 601, which has reply 701.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Grace's feed, a tap on the [tap] view of its first post's row (Ana's post 501): the reply screen it opens. */
    private fun openPost(tap: Int): ZeusReplyFragment {
        val host = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Feed") as androidx.fragment.app.FragmentActivity
        val feed = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val posts = feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        driver.await { posts.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(tap).performClick()
        // Each tap starts a new FeedBaseActivity, and the reply screen is its only fragment once
        // attached.
        return driver.await { (driver.next() as FeedBaseActivity).supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment }
    }

    /**
     * Text of row 0's like count, or null while that row is unbound.
     */
    private fun likeCount(row: RecyclerView) = row.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.likeCount)?.text?.toString()

    @Test
    fun aNestedReplysLikeLikesThatReplyByItsOwnIdAndItsRowShowsItsStateAndCount() {
        val comments = openPost(R.id.commentButton)
        // Reply on comment 601 (row 0) opens a further reply screen listing that comment's own
        // replies.
        driver.await { comments.repliesList.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.replyButton).performClick()
        val nested = driver.await { (driver.next() as FeedBaseActivity).supportFragmentManager.fragments.singleOrNull() as? ZeusReplyFragment }
        driver.await { nested.repliesList.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.likeTextView).performClick()
        // Reply 701 starts at zero reactions, so a count of 1 shows that this tap was applied.
        driver.await { likeCount(nested.repliesList) == "1" }
        assertTrue(nested.repliesList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.likeTextView).isSelected)
        // The like is stored on reply 701 by its own id, while comment 601, which it answers, gets
        // no liked field.
        val reply = driver.server.store.find("feedReplies", "replyId", "701")
        assertTrue(reply.get("liked").asBoolean)
        assertFalse(driver.server.store.find("feedComments", "commentId", "601").has("liked"))
        // A second tap takes the like back.
        nested.repliesList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.likeTextView).performClick()
        // A zero count is shown as empty text, not as 0.
        driver.await { likeCount(nested.repliesList) == "" }
        assertFalse(reply.get("liked").asBoolean)
        // Read from the same store object fetched above, so it shows the server's current value.
        assertEquals(0, reply.get("reactionCount").asInt)
    }

    @Test
    fun aPostsBodyOpensThePostWithItsAuthorDateTextCountsAndFilesOverItsComments() {
        // One file is added to post 501 before opening, so the header's file list has a single
        // row.
        driver.server.store.find("feeds", "feedId", "501").add("listOfFiles", com.google.gson.JsonParser.parseString(
            """[{"id":"f-1","name":"Handbook.pdf","type":"pdf","provider":"intranet"}]"""))
        // Tapping the post's text, rather than the comment button, also opens the reply screen.
        val screen = openPost(R.id.commentTextView)
        val post = driver.await { screen.postView.getChildAt(0) }
        val texts = Screens.texts(post)
        // 2 is the post's like count and 1 Reply its seeded comment count.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ana Lopez", "Welcome to the new intranet feed!", "2", "1 Reply")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Dec 1, 2026") })
        assertEquals("Handbook.pdf", (post.findViewById<android.view.ViewGroup>(R.id.fileParentLayout).getChildAt(0) as TextView).text.toString())
        val comment = driver.await { screen.repliesList.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(Screens.texts(comment).contains("Looks great!"))
    }

    @Test
    fun thePostsLikeOverItsCommentsLikesThePostAndAWrittenCommentCountsOnIt() {
        val screen = openPost(R.id.commentButton)
        driver.await { screen.postView.getChildAt(0) }.findViewById<View>(R.id.likeParentLayout).performClick()
        // Post 501 starts at 2 likes, so 3 shows that the like was applied.
        driver.await { (screen.postView.getChildAt(0).findViewById<TextView>(R.id.likeCount))?.text?.toString() == "3" }
        assertTrue(screen.postView.getChildAt(0).findViewById<View>(R.id.likeIcon).isSelected)
        assertTrue(driver.server.store.find("feeds", "feedId", "501").get("liked").asBoolean)
        screen.replyText.setText("Nice")
        screen.sendReply.performClick()
        // The header's count goes from 1 Reply to 2 Replies, so the label takes the plural.
        driver.await { screen.postView.getChildAt(0)?.let { Screens.texts(it).contains("2 Replies") } == true }
    }
}
