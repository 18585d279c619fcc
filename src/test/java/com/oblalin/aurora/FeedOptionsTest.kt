/*
 * Signs the Zeus user in over a seed whose feed starts with a post that user wrote, so row 0 is
 * their own post and row 1 is seeded post 501 by someone else. Each test opens the feed and taps a
 * row's more button. It then works through the options sheet, read as the latest dialog.
 * Highlighting row 1 reaches the server and turns the option into a remove. Editing row 0 goes
 * through WritePostActivity and back into the row. openFeed sets host and must run before option
 * or the edit test's result handling.
 */
package com.oblalin.aurora

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A feed post's more button opens the post options sheet, whose highlight option reaches the server. */
@RunWith(RobolectricTestRunner::class)
class FeedOptionsTest {
    private val driver = AppDriver(seedWithOwnPostFirst())

    /** The project's seed with a post by the Zeus user (grace, p-grace) first in the feed. */
    private fun seedWithOwnPostFirst(): File {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val feeds = JsonArray().apply { add(JsonParser.parseString(
            """{"feedId":"777","type":"post","textHtml":"<p>Mine</p>","authoredBy":{"peopleId":"p-grace","name":"Grace"}}""")) }
        feeds.addAll(seed.getAsJsonArray("feeds"))
        seed.add("feeds", feeds)
        // The driver takes a file, so the seed is written to a temporary file deleted when the JVM
        // exits.
        return File.createTempFile("feed-options-seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    }

    @After
    fun close() = driver.close()

    /**
     * Set by openFeed; the edit test hands the editor's result back to it.
     */
    private lateinit var host: androidx.fragment.app.FragmentActivity

    private fun openFeed(): RecyclerView {
        host = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Feed") as androidx.fragment.app.FragmentActivity
        val fragment = driver.await { host.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Returns only after row 0 has been bound.
        driver.await { list.findViewHolderForAdapterPosition(0) }
        return list
    }

    /** Taps the more button of the post at [position] and answers the sheet's view with [id]. */
    private fun option(list: RecyclerView, position: Int, id: Int): TextView {
        driver.await { list.findViewHolderForAdapterPosition(position) }
        // The holder is looked up again after the wait, then its more button opens the sheet.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.morebutton).performClick()
        // The sheet is the latest dialog, so later lookups on ShadowDialog.getLatestDialog refer
        // to this same sheet.
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    @Test
    fun highlightingAnotherPersonsPostFromItsOptionsSheetIsHeldByTheServerAndTheSheetThenOffersToRemoveIt() {
        val list = openFeed()
        val highlight = option(list, 1, R.id.highlight_post)
        assertEquals(driver.app.getString(R.string.highlight), highlight.text.toString())
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.edit_post).visibility)
        // The seed's organisation has content moderation off: no Flag.
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.txt_flag_post).visibility)
        highlight.performClick()
        // Row 1 is post 501, so the highlight lands on that store record.
        driver.await { driver.server.store.find("feeds", "feedId", "501").get("highlight")?.asBoolean == true }
        driver.await { !ShadowDialog.getLatestDialog().isShowing }
        // The row holds the server's answer once the app has read it (the sheet closes before that).
        driver.await { (list.adapter as app.feed.adapter2.FeedAdapter).currentList[1].highlight }
        assertEquals(driver.app.getString(R.string.highlight_remove), option(list, 1, R.id.highlight_post).text.toString())
        // The store's request log records method, path and status for each call.
        assertTrue(driver.server.store.requests.contains("POST /v1/feed/501/highlight -> 200"))
    }

    @Test
    fun onTheirOwnPostTheAuthorIsOfferedEditNotFlagAndEditsItsTextInTheEditorWhichTheServerHoldsAndTheFeedShows() {
        val list = openFeed()
        val edit = option(list, 0, R.id.edit_post)
        assertEquals(android.view.View.VISIBLE, edit.visibility)
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.txt_flag_post).visibility)
        edit.performClick()
        val editor = driver.next() as com.oblalin.aurora.zeus.navigation_drawer.Feed.WritePostActivity
        assertEquals("Mine", editor.postText.text.toString())
        editor.postText.setText("Mine, edited")
        editor.postButton.performClick()
        driver.await { editor.isFinishing }
        assertEquals("<p>Mine, edited</p>", driver.server.store.find("feeds", "feedId", "777").get("textHtml").asString)
        // Robolectric does not deliver activity results on its own, so the editor's result is
        // passed to host against the intent it was started with; row 0 then shows the new text.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        driver.await { Screens.texts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("Mine, edited") }
    }
}
