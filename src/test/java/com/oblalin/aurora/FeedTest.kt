/*
 * Checks the feed list as the Zeus user, against a seed with twenty plain posts appended to the
 * two seeded ones, which is enough for a second page. openFeed signs in, opens the Feed drawer
 * entry and waits for the first rows. holderTexts scrolls to a position and reads the texts of the
 * row bound there. The paging test counts GET /v1/feed requests in the store's log before and
 * after scrolling to the end.
 */
package com.oblalin.aurora

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The feed jobs: the feed screen in its host, paging, likes, through the view model, repository and stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val driver = AppDriver(seedWithPosts(20))

    @After
    fun close() = driver.close()

    /** The project's seed plus [extra] plain posts after the seeded ones, so that the feed has more than one page. */
    private fun seedWithPosts(extra: Int): File {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val feeds = seed.getAsJsonArray("feeds")
        // Ids run from 91 to 920, and each post's text carries its number.
        for (i in 1..extra) feeds.add(JsonObject().apply {
            addProperty("feedId", "9$i"); addProperty("type", "post"); addProperty("textHtml", "<p>Post number $i</p>")
            // Every added post has the same author, p2.
            add("authoredBy", JsonObject().apply { addProperty("peopleId", "p2"); addProperty("name", "Ben Okafor") })
        })
        return File.createTempFile("feed-seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    }

    /** Signs in as the Zeus user (as StartTest does), which gives the app the server's address. */
    private fun signIn(): android.app.Activity {
        return driver.signIn("grace@zeus.example")
    }

    private fun openFeed(): Pair<FeedFragment, RecyclerView> {
        // Signing in first lets the drawer open the feed for that user.
        val host = driver.openDrawerEntry(signIn(), "Feed") as androidx.fragment.app.FragmentActivity
        val fragment = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Waits until the first page has arrived.
        driver.await { list.adapter!!.itemCount > 0 }
        return fragment to list
    }

    private fun holderTexts(list: RecyclerView, position: Int): List<String> {
        // The row must be scrolled into view before the list binds a view holder for it.
        list.scrollToPosition(position)
        driver.await { list.findViewHolderForAdapterPosition(position) }
        return Screens.texts(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun theFeedListsTheSeededPostsWithAuthorsAndTextAndLoadsTheNextPageAtTheEnd() {
        val (fragment, list) = openFeed()
        // The first page holds 16 of the 22 posts.
        assertEquals(16, list.adapter!!.itemCount)
        val first = holderTexts(list, 0)
        assertTrue(first.toString(), first.any { it.contains("Ana Lopez") } && first.any { it.contains("Welcome to the new intranet feed!") })
        assertTrue(holderTexts(list, 1).any { it.contains("Chen Wei") })
        // The count of pages fetched so far, so the test can check that scrolling asks for exactly
        // one more.
        val pagesAsked = driver.server.store.requests.count { it == "GET /v1/feed -> 200" }
        // Scrolling to the last loaded row makes the list ask for the next page.
        list.scrollToPosition(15)
        // 22 is the 2 seeded posts plus the 20 added, all loaded by the second page.
        driver.await { list.adapter!!.itemCount == 22 }
        val last = holderTexts(list, 21)
        assertTrue(last.toString(), last.any { it.contains("Post number 20") })
        // No token left means the last page has been loaded.
        assertEquals(null, fragment.viewModel.nextPageToken)
        // Exactly one more successful feed request was made for the second page.
        assertEquals(pagesAsked + 1, driver.server.store.requests.count { it == "GET /v1/feed -> 200" })
    }

    @Test
    fun likingAPostChangesItsCountAndStateAndTheServerHoldsThem() {
        val (_, list) = openFeed()
        val post = list.findViewHolderForAdapterPosition(0)!!.itemView
        val count = post.findViewById<TextView>(R.id.likeCount)
        // Post 501 is seeded with 2 likes.
        assertEquals("2", count.text.toString())
        post.findViewById<android.view.View>(R.id.likeParentLayout).performClick()
        driver.await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.likeCount)?.text?.toString() == "3" }
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.likeIcon).isSelected)
        val stored = driver.server.store.find("feeds", "feedId", "501")
        assertEquals(true, stored.get("liked").asBoolean)
        // The server's reaction count rose from 2 to 3.
        assertEquals(3, stored.get("reactionCount").asInt)
    }
}
