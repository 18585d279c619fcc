/*
 * Covers the core search flows through AppDriver and its server store: typing in the drawer's
 * search field and picking a suggestion, submitting from the keyboard, enterprise search with no
 * results, pulling to re-run an empty top search, the file tab of the results, and enterprise
 * search with its smart answer and feedback. Each test runs after the @Before hook gives the
 * search host a task and turns the network on. Each then reads its outcome from the screen
 * (rowTexts, Screens.texts) or from the store's request log and collections. Screens fill
 * asynchronously, so every check of late content goes through driver.await.
 */
package com.oblalin.aurora

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search jobs from the start: the drawer's search field and its suggestions, the top results, SharePoint's files, enterprise search. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * One driver per test instance, closed after each test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The search host reads the task it runs in; under Robolectric the app has none until one is given. */
    @Before
    fun giveTheAppATask() {
        // Both calls come before any sign-in: the search host reads its task when it opens, and
        // the app checks for a network before it calls the server.
        driver.giveSearchATask()
        driver.online()
    }

    @Test
    fun theDrawersSearchFieldSuggestsAsTheUserTypesAndASuggestionOpensItsResults() {
        val home = driver.signIn("grace@zeus.example")
        val search = driver.openDrawerEntry(home, "Search") as SearchDetailBase_Activity
        val field = search.findViewById<EditText>(R.id.searchEditText)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // An empty term sends nothing.
        assertFalse(driver.server.store.requests.any { it.startsWith("GET /v1/search/top") })
        // The recent searches and suggestions show on open; a term typed replaces them with its own.
        driver.await { rowTexts(list).contains("Team calendar") }
        field.setText("tr")
        driver.await { rowTexts(list).containsAll(listOf("Travel policy", "Trevor Smith")) && !rowTexts(list).contains("Team calendar") }
        search.findViewById<View>(R.id.clearButton).performClick()
        assertEquals("", field.text.toString())
        // After the clear, the longer term "trav" leaves exactly one suggestion row with its type
        // label, and the whole list is compared.
        field.setText("trav")
        driver.await { rowTexts(list) == listOf("Travel policy", "content") }
        // Tapping a suggestion opens a new results host, whose search string is the suggestion's
        // title rather than the typed term.
        rowShowing(list, "Travel policy").performClick()
        val results = driver.next() as SearchDetailBase_Activity
        assertEquals("Travel policy", results.intent.getStringExtra("searchString"))
        val top = driver.await { results.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowTexts(it).contains("Travel policy") } }
        // A page row in the top results starts the page detail screen. Its intent is taken from
        // the application's shadow, where this start is recorded.
        rowShowing(top, "Travel policy").performClick()
        val page = driver.await { shadowOf(driver.app).nextStartedActivity }
        assertEquals("PageDetail", page.getStringExtra("contentType"))
        assertEquals("es-1", page.getStringExtra("contentId"))
    }

    @Test
    fun aTermSubmittedFromTheKeyboardInTheDrawersSearchOpensItsResults() {
        val search = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Search") as SearchDetailBase_Activity
        // The keyboard search action submits the field's text as it stands, so the results host
        // carries "trevor" and shows the matching person.
        search.findViewById<EditText>(R.id.searchEditText).apply { setText("trevor") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = driver.next() as SearchDetailBase_Activity
        assertEquals("trevor", results.intent.getStringExtra("searchString"))
        driver.await { results.findViewById<RecyclerView>(R.id.recyclerView)?.let { rowTexts(it).contains("Trevor Smith") } }
    }

    @Test
    fun enterpriseSearchThatFindsNothingSaysSoInWords() {
        // The term matches nothing in the store. The wait is for any status text, so a wrong
        // message fails the assertEquals below instead of timing out.
        driver.server.store.`object`("flags").addProperty("Enterprise_Search_MFE", true)
        val search = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Enterprise search") as com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity
        search.findViewById<EditText>(R.id.searchEditText).apply { setText("zebra crossing") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val status = search.findViewById<android.widget.TextView>(R.id.statusText)
        driver.await { status.text.isNotEmpty() }
        assertEquals(search.getString(R.string.no_results), status.text.toString())
    }

    @Test
    fun aPullOnTopResultsThatFoundNothingAsksTheServerAgain() {
        // The top search for "offsite" runs once and returns no rows. A site record is then added,
        // and the pull must send a second, identical request, so the log counts exactly 2.
        val results = driver.searchLink(driver.signIn("grace@zeus.example"), "offsite")
        val list = driver.await { results.findViewById<RecyclerView>(R.id.recyclerView) }
        driver.await { driver.server.store.requests.contains("GET /v1/search/top -> 200") }
        assertTrue(rowTexts(list).isEmpty())
        driver.server.store.add("searchItems", "id", JsonObject().apply {
            addProperty("title", "Team offsite"); addProperty("objectType", "site"); addProperty("siteId", "site-to") })
        // The user's pull: the layout calls its listener.
        (results.findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.await { rowTexts(list).contains("Team offsite") }
        assertEquals(2, driver.server.store.requests.count { it == "GET /v1/search/top -> 200" })
    }

    @Test
    fun theSharePointTabListsTheUsersSharePointFilesForTheTerm() {
        // Grace has connected her SharePoint account (her profile).
        driver.server.store.find("users", "email", "grace@zeus.example").addProperty("isHasConnectedSharepointAccount", true)
        val home = driver.signIn("grace@zeus.example")
        val results = driver.searchLink(home, "report")
        // The results open on tab 0. Tab 1 is the file tab, which relies on the connected-account
        // flag set on the user's record before sign-in.
        val tabs = results.findViewById<com.google.android.material.tabs.TabLayout>(R.id.searchResultTabs)
        driver.await { tabs.selectedTabPosition == 0 }
        // Clicking the tab's view acts as a user's tap. The tab must then list the user's file,
        // and the log must show a request to the external-files endpoint.
        tabs.getTabAt(1)!!.view.performClick()
        driver.await { Screens.texts(results).contains("Quarterly report.xlsx") }
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/external-files/sharepoint") })
    }

    @Test
    fun withEnterpriseSearchOnTheDrawersSearchShowsResultsAndTheSmartAnswerAndSendsTheFeedback() {
        // The tenant's feature flags switch enterprise search on.
        driver.server.store.`object`("flags").addProperty("Enterprise_Search_MFE", true)
        val home = driver.signIn("grace@zeus.example")
        // With the flag on, the drawer's Search entry finishes its own host at once and starts the
        // enterprise search screen, which driver.next returns.
        assertTrue(driver.openDrawerEntry(home, "Search").isFinishing)
        val search = driver.next() as com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity
        search.findViewById<EditText>(R.id.searchEditText).apply { setText("travel") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val answer = search.findViewById<android.widget.TextView>(R.id.smartAnswerText)
        // Waits until both the smart answer text and the adapter have content before asserting on
        // either.
        driver.await { answer.text.isNotEmpty() && search.adapter.itemCount > 0 }
        assertEquals("Book travel through the travel desk and claim expenses within 30 days.", answer.text.toString())
        driver.await { rowTexts(search.findViewById(R.id.recyclerView)).contains("Travel policy") }
        // The helpful button must store one feedback record whose isHelpful field is true.
        search.findViewById<View>(R.id.helpfulButton).performClick()
        driver.await { driver.server.store.list("searchFeedback").size() == 1 }
        assertTrue(driver.server.store.list("searchFeedback")[0].asJsonObject.get("isHelpful").asBoolean)
    }
}
