/*
 * Checks the sfcore top results screen, its connection tabs and its smart answer, and that a
 * question row opens the question detail from the sfcore, zeus and enterprise search screens.
 * search() signs the user in, submits the term from the drawer's search field and returns the
 * results host that driver.next yields. openQuestion taps the question row, checks the questionId
 * of the QuestionDetailActivity that starts, and waits for its title. Connection and flag settings
 * are written to the store before search(), so the tabs and the answer depend on them.
 */
package com.oblalin.aurora

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sfcore top results screen (app.search.GlobalSearchTopFragment), its tabs, and a question row opening the question. */
@RunWith(RobolectricTestRunner::class)
class SfcoreSearchResultsTest {
    /**
     * One driver per test instance, closed after each test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The search host reads the task it runs in; the app asks for internet before it calls the server. */
    @Before
    fun giveTheAppATaskAndANetwork() {
        driver.giveSearchATask()
        driver.online()
    }

    /** [email] signed in, [term] submitted in the drawer's search field: the results host. */
    private fun search(email: String, term: String): SearchDetailBase_Activity {
        // The drawer entry opens the search field host; the keyboard search action then starts a
        // second host, and that second host is returned.
        val field = driver.openDrawerEntry(driver.signIn(email), "Search") as SearchDetailBase_Activity
        field.findViewById<EditText>(R.id.searchEditText).apply { setText(term) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return driver.next() as SearchDetailBase_Activity
    }

    /** The question row of [list] tapped: the question's screen, showing its title. */
    private fun openQuestion(list: RecyclerView) {
        rowShowing(list, "How do I book a meeting room?").performClick()
        // The next started activity must be the question screen for id q1. Its title fills in
        // asynchronously, so it is awaited.
        val question = driver.next() as QuestionDetailActivity
        assertEquals("q1", question.intent.getStringExtra("questionId"))
        driver.await { question.findViewById<TextView>(R.id.questionDetailTitle).text.toString().takeIf { it == "How do I book a meeting room?" } }
    }

    @Test
    fun theSfcoreSearchShowsItsTopResultsWithATabForEachConnectionAndAQuestionRowOpensTheQuestion() {
        // The tenant has ServiceNow connected (org config), Ada her SharePoint (user config).
        driver.server.store.`object`("config").addProperty("isConnectedServiceNowAccount", true)
        driver.server.store.`object`("userConfig").addProperty("hasConnectedSharePointAccount", true)
        // With one org connection and one user connection set, the results have three tabs in this
        // order: top, the org's connector, then the user's file source.
        val results = search("ada@sfcore.example", "room")
        // The top-results fragment sits one level down, among the child fragments of the host's
        // fragments.
        val top = driver.await { results.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.search.GlobalSearchTopFragment>().firstOrNull() }
        val tabs = top.requireView().findViewById<TabLayout>(R.id.tabs)
        // Waits for the tab count first, since the tabs can be added after the fragment's view
        // exists, then compares the labels with the app's own strings.
        driver.await { tabs.tabCount == 3 }
        assertEquals(listOf(results.getString(R.string.search_top_tab), results.getString(R.string.es_service_now_title), results.getString(R.string.sharepoint)),
            (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, tabs.visibility)
        val list = driver.await { top.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowTexts(it).contains("How do I book a meeting room?") } }
        openQuestion(list)
    }

    @Test
    fun withoutConnectionsTheSfcoreResultsShowTheTopResultsAloneAndWithSmartAnswersOnTheAnswerToTheTerm() {
        // The tenant's feature flags switch smart answers on.
        driver.server.store.`object`("flags").addProperty("search_smart_answers", true)
        // No connections are set here, so only the top tab exists and the tab strip is GONE rather
        // than showing a single tab.
        val results = search("ada@sfcore.example", "travel")
        val top = driver.await { results.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.search.GlobalSearchTopFragment>().firstOrNull() }
        driver.await { top.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowTexts(it).contains("Travel policy") } }
        val tabs = top.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(1, tabs.tabCount)
        assertEquals(View.GONE, tabs.visibility)
        val answer = top.requireView().findViewById<TextView>(R.id.smart_answer_text)
        // The smart answer is awaited by its exact text, and then its container must be visible.
        driver.await { answer.text.toString().takeIf { it == "Book travel through the travel desk and claim expenses within 30 days." } }
        assertEquals(View.VISIBLE, top.requireView().findViewById<View>(R.id.smart_answer_container).visibility)
    }

    @Test
    fun aQuestionRowOfTheZeusResultsOpensTheQuestion() {
        // On the zeus app the results list is found directly in the host's view, not inside a
        // child fragment.
        val results = search("grace@zeus.example", "room")
        openQuestion(driver.await { results.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowTexts(it).contains("How do I book a meeting room?") } })
    }

    @Test
    fun aQuestionRowOfEnterpriseSearchOpensTheQuestion() {
        driver.server.store.`object`("flags").addProperty("Enterprise_Search_MFE", true)
        // With the flag on, enterprise search has its own drawer entry, and the same question row
        // and detail checks apply.
        val search = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Enterprise search") as EnterpriseSearchBaseActivity
        search.findViewById<EditText>(R.id.searchEditText).apply { setText("room") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        openQuestion(driver.await { search.findViewById<RecyclerView>(R.id.recyclerView).takeIf { rowTexts(it).contains("How do I book a meeting room?") } })
    }
}
