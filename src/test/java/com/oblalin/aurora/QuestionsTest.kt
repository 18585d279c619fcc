/*
 * Tests the sfcore ask-question screen, reached from the ask button on the Questions drawer entry.
 * Typing a title shows matching questions. Posting sends the title, site and @-mentions to the
 * server, and an empty title is refused.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Asking a question from the ask button of the shell's Questions entry: similar questions, mentions, and an empty one refused. */
@RunWith(RobolectricTestRunner::class)
class QuestionsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Ada opens Questions from her shell's drawer and taps its ask button: the ask screen. */
    private fun writeQuestionScreen(): Activity {
        // Signs Ada in and opens Questions in one step, then waits for all three seeded questions
        // before tapping ask.
        val shell = driver.openDrawerEntry(driver.signIn("ada@sfcore.example"), "Questions")
        driver.await { shell.findViewById<ListView>(R.id.questionList)?.adapter?.count == 3 }
        shell.findViewById<View>(R.id.askQuestionButton).performClick()
        return driver.next() as WriteQuestionActivity
    }

    @Test
    fun aQuestionIsAskedInASiteWithItsMentionsAfterSimilarQuestionsShowAsTheTitleIsTyped() {
        val screen = writeQuestionScreen()
        // await hands back the title field once the ask screen has it.
        val title = driver.await { screen.findViewById<EditText>(R.id.questionTitle) }
        val similar = screen.findViewById<ListView>(R.id.similarQuestions)
        title.setText("meeting room")
        // "meeting room" matches one seeded question, so the similar list must become visible with
        // exactly one entry.
        driver.await { similar.visibility == View.VISIBLE && similar.adapter?.count == 1 }
        assertEquals("How do I book a meeting room?", similar.adapter.getItem(0))
        // Replacing the title with one that matches nothing lets the post go through as a new
        // question.
        title.setText("Where can I park my bike?")
        screen.findViewById<EditText>(R.id.questionDescription).setText("Near the office, @grace")
        screen.findViewById<View>(R.id.postButton).performClick()
        driver.await { screen.isFinishing }
        val posted = driver.server.store.find("questions", "title", "Where can I park my bike?")
        assertEquals("s-1", posted.get("siteId").asString)
        // "@grace" in the description is sent as a mention whose name is "grace".
        assertEquals("grace", posted.getAsJsonArray("mentions")[0].asJsonObject.get("name").asString)
    }

    @Test
    fun anEmptyQuestionIsRefusedAndNothingIsSent() {
        val screen = writeQuestionScreen()
        driver.await { screen.findViewById<View>(R.id.postButton) }.performClick()
        // await with a condition that already holds, so the driver takes a turn before the error
        // is read.
        driver.await { true }
        assertEquals("Please enter a title for your question", screen.findViewById<EditText>(R.id.questionTitle).error)
        assertFalse(screen.isFinishing)
        // No POST to /v1/questions appears in the request log, so the refused question never
        // reached the server.
        assertFalse(driver.server.store.requests.any { it.startsWith("POST /v1/questions") })
    }
}
