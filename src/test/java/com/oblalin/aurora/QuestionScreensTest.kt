/*
 * Exercises the sfcore question screens for a signed-in sfcore user: the Questions list opened
 * from the home shell's drawer, and a question's detail. Each test starts from the home activity
 * stored by the @Before sign-in. It drives the screens by clicks and typed text, and checks the
 * views and the driver's server store together. Deletion goes through each item's options dialog.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Questions and answers through their screens: the list the shell's Questions entry opens, and a question's detail. */
@RunWith(RobolectricTestRunner::class)
class QuestionScreensTest {
    private val driver = AppDriver()
    /**
     * Set by signIn() before every test. Each test passes it to openDrawerEntry to reach the
     * Questions list.
     */
    private lateinit var home: Activity

    @After
    fun close() = driver.close()

    @Before
    fun signIn() {
        val screen = driver.signIn("ada@sfcore.example")
        home = screen
    }

    /** The first question of the list that the shell's Questions entry opens. */
    private fun detail(): QuestionDetailActivity {
        val list = driver.openDrawerEntry(home, "Questions").findViewById<ListView>(R.id.questionList)
        // The seeded store holds three questions, and the detail is opened only once all three are
        // listed.
        driver.await { list.adapter?.count == 3 }
        list.performItemClick(list, 0, 0)
        return driver.next() as QuestionDetailActivity
    }

    /**
     * Picks the delete entry of whichever dialog was shown last, so call it right after tapping an
     * options button.
     */
    private fun chooseDelete() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteOption).performClick()

    @Test
    fun theQuestionsEntryListsAllQuestionsWithTheirCountAndATapOpensTheQuestion() {
        val shell = driver.openDrawerEntry(home, "Questions") as Home_BaseActivity
        val list = shell.findViewById<ListView>(R.id.questionList)
        driver.await { list.adapter?.count == 3 }
        assertEquals("How do I book a meeting room?", list.adapter.getItem(0))
        assertEquals("3", shell.findViewById<TextView>(R.id.questionCount).text.toString())
        // Row index 1 is the second question, which must open the detail with questionId "q2".
        list.performItemClick(list, 1, 1)
        val opened = driver.next()
        assertEquals(QuestionDetailActivity::class.java, opened.javaClass)
        assertEquals("q2", opened.intent.getStringExtra("questionId"))
    }

    @Test
    fun theDetailShowsTheAnswersPostsAnAnswerFirstAndCountsAVoteOnTheApprovedAnswer() {
        val screen = detail()
        val answers = screen.findViewById<LinearLayout>(R.id.answerList)
        driver.await { screen.findViewById<View>(R.id.approvedAnswer).visibility == View.VISIBLE }
        // The approved answer shows in its own view, so the answer list stays empty until an
        // answer is posted.
        assertEquals(0, answers.childCount)
        assertEquals("Grace Hopper", screen.findViewById<TextView>(R.id.askedBy).text.toString())
        screen.findViewById<EditText>(R.id.answerInput).setText("The facilities app books them too.")
        screen.findViewById<View>(R.id.postAnswerButton).performClick()
        driver.await { answers.childCount == 1 }
        assertEquals("The facilities app books them too.", answers.getChildAt(0).findViewById<TextView>(R.id.answerBody).text.toString())
        // Posting raises the question's stored answerCount to 2.
        assertEquals(2, driver.server.store.find("questions", "id", "q1").get("answerCount").asInt)

        driver.online()
        val approved = screen.findViewById<View>(R.id.approvedAnswer)
        approved.findViewById<View>(R.id.voteIcon).performClick()
        // A vote on the approved answer a1 must raise its stored voteCount to 3, and the screen
        // must show the same number.
        driver.await { driver.server.store.find("answers", "id", "a1").get("voteCount").asInt == 3 }
        assertEquals("3", approved.findViewById<TextView>(R.id.voteCount).text.toString())
    }

    @Test
    fun anAnswerAndThenTheQuestionAreDeletedFromTheirOptionsAndTheScreenCloses() {
        driver.server.store.list("answers").add(com.google.gson.JsonParser.parseString(
            """{"id":"a2","questionId":"q1","body":"Ask at the front desk.","voteCount":0,"isVoted":false}"""))
        val screen = detail()
        val answers = screen.findViewById<LinearLayout>(R.id.answerList)
        // The extra answer a2 seeded above is the only row in the answer list.
        driver.await { answers.childCount == 1 }
        answers.getChildAt(0).findViewById<View>(R.id.answerOptions).performClick()
        chooseDelete()
        // Deleting the answer must both drop its row and remove a2 from the store.
        driver.await { answers.childCount == 0 && driver.server.store.find("answers", "id", "a2") == null }
        screen.findViewById<View>(R.id.questionOptions).performClick()
        chooseDelete()
        // Deleting the question closes the detail screen and removes q1 from the store.
        driver.await { screen.isFinishing }
        assertNull(driver.server.store.find("questions", "id", "q1"))
    }
}
