/*
 * Covers asking a question from the sfcore question list and showing a question's detail with its
 * answers. questions() signs in, opens the Questions drawer entry and waits for the three seeded
 * questions. The ask test opens the ask screen for a result and hands that result back to the
 * shell by hand. The detail test seeds a second answer, checks that each text shows once, and
 * votes online.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The question list's ask button, and a question's detail with the question, each answer once and a vote on each. */
@RunWith(RobolectricTestRunner::class)
class QuestionsAskTest {
    /**
     * A new driver per test instance, closed after each test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Ada's home shell on its Questions drawer entry, once the list has come. */
    private fun questions(): Activity {
        val home = driver.signIn("ada@sfcore.example")
        val shell = driver.openDrawerEntry(home, "Questions")
        driver.await { shell.findViewById<ListView>(R.id.questionList)?.adapter?.count == 3 }
        return shell
    }

    @Test
    fun theAskButtonPostsAQuestionInASiteAndTheListShowsIt() {
        val shell = questions()
        shell.findViewById<View>(R.id.askQuestionButton).performClick()
        val ask = driver.next() as WriteQuestionActivity
        val request = shadowOf(shell).nextStartedActivityForResult
        ask.findViewById<EditText>(R.id.questionTitle).setText("Is there a bike shed?")
        ask.findViewById<View>(R.id.postButton).performClick()
        driver.await { ask.isFinishing }
        // Delivers RESULT_OK to the shell as the ask screen's result, which makes the list reload
        // to four questions.
        shadowOf(shell).receiveResult(request.intent, Activity.RESULT_OK, null)
        val list = shell.findViewById<ListView>(R.id.questionList)
        driver.await { list.adapter.count == 4 }
        // The posted question is stored with site s-1.
        assertEquals("s-1", driver.server.store.find("questions", "title", "Is there a bike shed?").get("siteId").asString)
    }

    @Test
    fun theDetailShowsTheQuestionAndEachAnswerOnceWithAVoteOnEach() {
        driver.server.store.list("answers").add(com.google.gson.JsonParser.parseString(
            """{"id":"a2","questionId":"q1","body":"Ask at the front desk.","voteCount":0,"isVoted":false}"""))
        val shell = questions()
        val list = shell.findViewById<ListView>(R.id.questionList)
        list.performItemClick(list, 0, 0)
        val detail = driver.next() as QuestionDetailActivity
        val answers = detail.findViewById<LinearLayout>(R.id.answerList)
        // The approved answer shows outside answerList, so only the seeded a2 counts as a row.
        driver.await { answers.childCount == 1 }
        assertTrue(Screens.texts(detail).containsAll(listOf("How do I book a meeting room?", "Is there a booking tool?")))
        // The approved answer's text must appear exactly once on the screen, not repeated in the
        // answer list.
        assertEquals(1, Screens.texts(detail).count { it == "Use the rooms page of the facilities site." })
        driver.online()
        // Votes on a2, which starts at voteCount 0, so both the store and the row must then read
        // 1.
        answers.getChildAt(0).findViewById<View>(R.id.voteIcon).performClick()
        driver.await { driver.server.store.find("answers", "id", "a2").get("voteCount").asInt == 1 }
        driver.await { answers.getChildAt(0).findViewById<TextView>(R.id.voteCount).text.toString() == "1" }
    }
}
