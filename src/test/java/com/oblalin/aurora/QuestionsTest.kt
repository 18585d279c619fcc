package com.oblalin.aurora

import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.viewModel.QuestionDetailViewModel
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListCollector
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListViewModel
import com.oblalin.aurora.sfcore.questions.repo.QuestionDetailRepository
import com.oblalin.aurora.sfcore.questions.repo.QuestionListRepository
import com.oblalin.aurora.sfcore.questions.repo.QuestionService
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Questions and answers (issue 13): asking in a site, a site's question list, a question's answers, posting and voting. */
@RunWith(RobolectricTestRunner::class)
class QuestionsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs in as an sfcore user, so that the question service has the session's base URL. */
    @Before
    fun signIn() {
        val screen = driver.signIn("ada@sfcore.example")
    }

    private fun writeQuestionScreen(): Pair<FragmentActivity, View> {
        val host = driver.launch(FragmentActivity::class.java)
        val fragment = WriteQuestionFragment().apply {
            arguments = bundleOf("siteIds" to arrayListOf("site1"), "siteNames" to arrayListOf("Facilities"))
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment.requireView()
    }

    @Test
    fun aQuestionIsAskedInASiteWithItsMentionsAfterSimilarQuestionsShowAsTheTitleIsTyped() {
        val (host, view) = writeQuestionScreen()
        val title = view.findViewById<EditText>(R.id.questionTitle)
        val similar = view.findViewById<ListView>(R.id.similarQuestions)
        title.setText("meeting room")
        driver.await { similar.visibility == View.VISIBLE && similar.adapter?.count == 1 }
        assertEquals("How do I book a meeting room?", similar.adapter.getItem(0))
        title.setText("Where can I park my bike?")
        view.findViewById<EditText>(R.id.questionDescription).setText("Near the office, @grace")
        view.findViewById<View>(R.id.postButton).performClick()
        driver.await { host.isFinishing }
        val posted = driver.server.store.find("questions", "title", "Where can I park my bike?")
        assertEquals("site1", posted.get("siteId").asString)
        assertEquals("grace", posted.getAsJsonArray("mentions")[0].asJsonObject.get("name").asString)
    }

    @Test
    fun anEmptyQuestionIsRefusedAndNothingIsSent() {
        val (host, view) = writeQuestionScreen()
        view.findViewById<View>(R.id.postButton).performClick()
        driver.await { true }
        assertEquals(host.getString(R.string.post_question), view.findViewById<EditText>(R.id.questionTitle).error)
        assertFalse(host.isFinishing)
        assertFalse(driver.server.store.requests.any { it.startsWith("POST /v1/questions") })
    }

    @Test
    fun aSitesQuestionsAreListedWithTheirCount() {
        val viewModel = QuestionListViewModel(QuestionListRepository(QuestionService.create()))
        viewModel.viewModelScope.launch {
            viewModel.questListRepo.getQuestions(mapOf("siteId" to "site1"))
                .collect(QuestionListCollector(viewModel, viewModel.viewModelScope, true, false, false))
        }
        val items = driver.await { viewModel.questionListLive.getValue() }
        assertEquals(listOf("How do I book a meeting room?", "Where is the expense policy?"), items.map { it.title })
        assertEquals(2, driver.await { viewModel.totalCount.getValue() })
        assertTrue(driver.server.store.requests.contains("GET /v1/questions -> 200"))
    }

    @Test
    fun aQuestionsAnswersAreListedAnAnswerIsPostedFirstAndAVoteIsCounted() {
        val viewModel = QuestionDetailViewModel(QuestionDetailRepository(QuestionService.create()))
        viewModel.questionId = "q1"
        viewModel.getQuestionDetailAndAnswerList(true)
        val list = driver.await { viewModel.questionAndAnswers.getValue()?.takeIf { it.size >= 3 } }
        val first = list[2] as Answer
        assertEquals("Use the rooms page of the facilities site.", first.body)

        viewModel.postAnswer(null, arrayListOf(), "The facilities app books them too.")
        val posted = driver.await { viewModel.postedAnswer.getValue() }
        assertEquals("The facilities app books them too.", (list[2] as Answer).body)
        assertEquals(posted.body, driver.server.store.find("answers", "id", posted.id).get("body").asString)
        driver.await { viewModel.postAnswerLoading.getValue() == false }

        viewModel.callVoteApi(Answer(id = first.id, body = first.body, voteCount = first.voteCount, isVoted = true), false)
        val voted = driver.await { viewModel.voteUpdate.getValue()?.second as Answer? }
        assertEquals(3, voted.voteCount)
        assertEquals(3, driver.server.store.find("answers", "id", "a1").get("voteCount").asInt)
    }
}
