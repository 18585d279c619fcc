/*
 * Signs the zeus user in, opens the Recognition dashboard and starts the peer award flow from the
 * teammate card showing a given name. It then types into the MentionEditText one character at a
 * time at the cursor. The first test checks three things: "@" and letters fill the mention list
 * with exactly one server match; picking it rewrites the typed fragment to the full name plus a
 * space and hides the list; the posted award carries that message and the person's id. The second
 * test fills the field up to mentionLimit mentions, then checks that a further "@" does not stay
 * in the text.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText
import com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** @mentions in the peer award message: "@" and letters list the server's matching people, a pick goes with the award. */
@RunWith(RobolectricTestRunner::class)
class AwardMentionsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Grace opens the peer award flow from the dashboard's colleague card of Ada. */
    private fun openFlow(): GivePeerToPeerAwardActivity {
        driver.online()
        val shell = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Recognition") as FragmentActivity
        val list = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }.requireView() as RecyclerView
        // The section of view type 5 holds the teammates list. Scrolling to it makes its view
        // holder bound, so it can be found.
        val mates = driver.await {
            (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == 5 }?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView }
        }.findViewById<RecyclerView>(R.id.rvTeammates)
        // Only the first two teammate cards are searched for the name; if neither shows it, await
        // times out.
        driver.await { (0 until 2).mapNotNull { mates.findViewHolderForAdapterPosition(it)?.itemView }.firstOrNull { Screens.texts(it).contains("Ada Lovelace") } }.performClick()
        return driver.next() as GivePeerToPeerAwardActivity
    }

    /** Types [text] at the end of the message, as a keyboard does. */
    private fun type(message: MentionEditText, text: String) = text.forEach { message.text!!.insert(message.selectionStart, it.toString()) }

    @Test
    fun typingAtAndLettersListsTheMatchingPeopleAndThePickedMentionGoesWithTheAward() {
        val flow = openFlow()
        val awards = flow.findViewById<ListView>(R.id.awardPicker)
        // The adapter may be null or empty at first, counted as 0, so await polls until the item
        // shows.
        val team = driver.await { (0 until (awards.adapter?.count ?: 0)).firstOrNull { awards.adapter.getItem(it) == "Team Player" } }
        awards.performItemClick(awards.adapter.getView(team, null, awards), team, team.toLong())
        val message = flow.findViewById<MentionEditText>(R.id.inputText)
        message.requestFocus()
        type(message, "Thanks to you and @tur")
        val matches = flow.findViewById<ListView>(R.id.i43_mentionList)
        // Both conditions must hold at once: the list is shown and the letters "tur" give exactly
        // one match.
        driver.await { matches.visibility == View.VISIBLE && matches.adapter?.count == 1 }
        assertEquals("Alan Turing", matches.adapter.getItem(0))
        matches.performItemClick(matches.adapter.getView(0, null, matches), 0, 0)
        // The typed "@tur" is replaced by "@Alan Turing " with a trailing space, and the rest of
        // the message is kept.
        assertEquals("Thanks to you and @Alan Turing ", message.text.toString())
        assertEquals(View.GONE, matches.visibility)
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { flow.isFinishing }
        val posted = driver.server.store.list("recognitionActivities").last() as JsonObject
        assertEquals("Thanks to you and @Alan Turing ", posted.get("message").asString)
        // The mentions array carries the picked person's id, p-3, not the displayed name.
        assertEquals(listOf("p-3"), posted.getAsJsonArray("mentions").map { it.asString })
    }

    @Test
    fun pastTheMentionLimitAnAtTypedIsTakenBack() {
        val flow = openFlow()
        val message = flow.findViewById<MentionEditText>(R.id.inputText)
        val matches = flow.findViewById<ListView>(R.id.i43_mentionList)
        message.requestFocus()
        // Each round types "@tur", waits for its single match and picks it, so the field ends with
        // mentionLimit mentions.
        repeat(message.mentionLimit) {
            type(message, "@tur")
            driver.await { matches.visibility == View.VISIBLE && matches.adapter?.count == 1 }
            matches.performItemClick(matches.adapter.getView(0, null, matches), 0, 0)
        }
        assertEquals(message.mentionLimit, message.mentions().size)
        val text = message.text.toString()
        type(message, "@")
        // The text is the same before and after typing "@", so that character did not stay in the
        // message.
        assertEquals(text, message.text.toString())
    }
}
