/*
 * Drives the app through AppDriver against its in-memory server store to check the search flows
 * that SearchTest leaves out: the suggestion line for a misspelt term, connector counts in
 * enterprise search, the search field of each app type with its refresh, clear and back, and an
 * external search page. Each test signs a seeded user in, opens the search host from the drawer or
 * from a link, seeds or changes store records, then waits with driver.await until the screen or
 * the store's request log shows the expected state. The @Before hook runs before any sign-in, so
 * the host has a task and the network is on when the app first calls the server.
 */
package com.oblalin.aurora

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What SearchTest leaves of the search jobs: suggestions and people in the top results, connector counts, the search field of each app type, its refresh and its back. */
@RunWith(RobolectricTestRunner::class)
class SearchMoreTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own driver and
     * server store, and close releases them after the test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The search host reads the task it runs in, and the app asks for internet before it calls the server (as in SearchTest). */
    @Before
    fun giveTheAppATaskAndANetwork() {
        driver.giveSearchATask()
        driver.online()
    }

    /**
     * Returns the activity the driver lands on after signing in; in these tests the email's domain
     * also decides the app type (zeus or sfcore).
     */
    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** The drawer's Search entry: the search host showing the search field of the user's app type. */
    private fun searchField(email: String): SearchDetailBase_Activity =
        driver.openDrawerEntry(signIn(email), "Search") as SearchDetailBase_Activity

    /** The user's pull on [activity]'s list: the layout calls its listener. */
    private fun pull(activity: Activity) =
        (activity.findViewById<View>(R.id.refreshLayout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * The term comes in through searchLink, so the host opens straight on the top results. The
     * list is awaited until it holds the suggestion line, a page row and a person row.
     */
    @Test
    fun topResultsOfAMisspeltTermLeadWithTheSuggestionAndATapOnAPersonOrTheSuggestionOpensIt() {
        val home = signIn("grace@zeus.example")
        val host = driver.searchLink(home, "travl")
        // The expected suggestion is built from the app's own format string, filled with the typed
        // term and the corrected one, so the test does not depend on the resource's wording.
        val suggestion = host.getString(R.string.search_showing_results_for, "travl", "travel")
        val list = driver.await { host.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowTexts(it).containsAll(listOf(suggestion, "Travel policy", "Trevor Smith")) } }
        // Tapping the person row starts the other-profile screen.
        // shadowOf(host).nextStartedActivity returns that intent without launching it, so its
        // extras can be read.
        rowShowing(list, "Trevor Smith").performClick()
        val profile = shadowOf(host).nextStartedActivity
        assertEquals("OtherProfile", profile.getStringExtra("contentType"))
        assertEquals("p-9", profile.getStringExtra("peopleId"))
        // Walks every visible row's view tree (with all, below) to find the TextView whose text
        // equals the suggestion line; no layout id is used for it.
        val line = (0 until list.childCount).map { list.getChildAt(it) }.flatMap { all(it) }
            .filterIsInstance<TextView>().first { it.text.toString() == suggestion }
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).single().onClick(line)
        // Calling onClick on the line's only ClickableSpan acts as a tap on the corrected term;
        // single throws if there are zero spans or several. Exactly one fragment implementing
        // searchdetail.ActionClickListener must then appear and list the page found for the
        // corrected term.
        val suggested = driver.await { host.supportFragmentManager.fragments.filterIsInstance<searchdetail.ActionClickListener>().singleOrNull() }
        driver.await { Screens.texts(suggested.requireView()).contains("Travel policy") }
    }

    @Test
    fun enterpriseSearchCountsEachConnectorThatTheIntranetDoesNotIndexAndATapFiltersTheResultsToIt() {
        // The flag and both connector settings go into the store before signIn, so they are in
        // place when the app reads them.
        driver.server.store.`object`("flags").addProperty("Enterprise_Search_MFE", true)
        // The tenant has ServiceNow and Google Drive (its app config).
        driver.server.store.`object`("appConfig").getAsJsonObject("result").apply {
            addProperty("isServicenowEnabled", true); addProperty("hasConnectedGoogleDriveAccount", true) }
        val home = signIn("grace@zeus.example")
        val search = driver.openDrawerEntry(home, "Enterprise search") as com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity
        // Sets the term and fires the keyboard's search action on the field, the same path a
        // user's press of search takes.
        search.findViewById<EditText>(R.id.searchEditText).apply { setText("travel") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val connectors = search.findViewById<TextView>(R.id.connectorsText)
        // Google Drive is indexed (the results carry its count): only ServiceNow is asked for its own.
        val serviceNow = search.getString(com.oblalin.aurora.commons.R.string.es_service_now_title) + " (1)"
        driver.await { connectors.text.toString() == serviceNow }
        // Advances the main looper by six seconds and checks the label again. A later timer or
        // refresh that changed the count, or that added the indexed connector, would fail here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(serviceNow, connectors.text.toString())
        // The request log must show the unindexed connector being queried with a POST to the
        // external endpoint.
        assertTrue(driver.server.store.requests.contains("POST /v1/enterprise-search/external -> 200"))
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        driver.await { rowTexts(list).contains("Travel policy") }
        // The first child of the connectors bar is the connector's chip. Tapping it must leave
        // that connector's result in the list and drop the intranet page.
        search.findViewById<android.widget.LinearLayout>(R.id.connectorsBar).getChildAt(0).performClick()
        driver.await { rowTexts(list).contains("Travel laptop incident") && !rowTexts(list).contains("Travel policy") }
    }

    /**
     * On the sfcore app the field shows the recent entries when it opens, replaces them once "tr"
     * is typed, and re-fetches on a pull, so a record added later can still appear.
     */
    @Test
    fun sfcoreSearchFieldSuggestsAsTheUserTypesRefreshesFromTheServerClearsAndItsBackClosesTheSearch() {
        val search = searchField("ada@sfcore.example")
        val field = search.findViewById<EditText>(R.id.searchEditText)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // The recent searches and suggestions show on open; a term typed replaces them with its own.
        driver.await { rowTexts(list).contains("Team calendar") }
        field.setText("tr")
        driver.await { rowTexts(list).containsAll(listOf("Travel policy", "Trevor Smith")) && !rowTexts(list).contains("Team calendar") }
        // This record is added after the first fetch, so it can only appear through a new request,
        // which the pull below triggers.
        driver.server.store.add("autocomplete", "id", JsonObject().apply { addProperty("title", "Travel desk"); addProperty("type", "site") })
        pull(search)
        driver.await { rowTexts(list).containsAll(listOf("Travel policy", "Trevor Smith", "Travel desk")) }
        // Clear empties the field straight away (checked without waiting), and the list returns to
        // the entries shown when the field opened.
        search.findViewById<View>(R.id.clearButton).performClick()
        assertEquals("", field.text.toString())
        driver.await { rowTexts(list).contains("Team calendar") }
        search.findViewById<View>(R.id.backButton).performClick()
        // isFinishing turns true as soon as finish() is called, so the back button's effect is
        // checked without waiting for the activity to be destroyed.
        assertTrue(search.isFinishing)
    }

    @Test
    fun zeusSearchFieldRefreshAsksTheServerAgainAndItsBackClosesTheSearch() {
        val search = searchField("grace@zeus.example")
        val field = search.findViewById<EditText>(R.id.searchEditText)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        field.setText("team")
        driver.await { rowTexts(list).contains("Team calendar") }
        // As in the sfcore test, a record added after the first fetch must show after the pull,
        // and the earlier row must stay in the list.
        driver.server.store.add("autocomplete", "id", JsonObject().apply { addProperty("title", "Team offsite"); addProperty("type", "content") })
        pull(search)
        driver.await { rowTexts(list).containsAll(listOf("Team calendar", "Team offsite")) }
        search.findViewById<View>(R.id.backButton).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun sfcoreSearchFieldShowsTheRecentSearchesOnOpenAndATermSubmittedFromTheKeyboardOpensItsResults() {
        val search = searchField("ada@sfcore.example")
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        driver.await { rowTexts(list).contains("Team calendar") }
        search.findViewById<EditText>(R.id.searchEditText).apply { setText("travel") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // driver.next() gives the activity started by the submit. Its intent carries the term
        // under searchString, and its list must fill from the top-results endpoint, which the
        // request log confirms.
        val results = driver.next() as SearchDetailBase_Activity
        assertEquals("travel", results.intent.getStringExtra("searchString"))
        driver.await { results.findViewById<RecyclerView>(R.id.recyclerView)?.let { rowTexts(it).contains("Travel policy") } }
        assertTrue(driver.server.store.requests.contains("GET /v1/search/top -> 200"))
    }

    @Test
    fun whenTheOrgsSearchProviderIsCoveoTheSfcoreSearchOpensTheCoveoSearchPageWithTheUsersToken() {
        // The org's config names Coveo as its search provider, with the address of its search page.
        driver.server.store.`object`("config").apply {
            addProperty("globalSearchProvider", "Coveo"); addProperty("globalSearchBaseUrl", "https://search.coveo.example/pages/aurora")
        }
        // The provider and page address go into the org config before sign-in, so the search host
        // finds them when it opens.
        val search = searchField("ada@sfcore.example")
        // The provider's fragment is a child of one of the host's fragments, so the search looks
        // one level down, into each fragment's childFragmentManager.
        val coveo = driver.await { search.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment>().firstOrNull() }
        // Robolectric's WebView shadow records the last URL and extra headers passed to loadUrl,
        // so the page's request can be inspected without loading anything.
        val page = shadowOf(coveo.binding.webView)
        // Waits until any URL has been loaded, then checks that it is exactly the configured base
        // address.
        driver.await { page.lastLoadedUrl }
        assertEquals("https://search.coveo.example/pages/aurora", page.lastLoadedUrl)
        // The token is read back from the store's record for this email, so the header must carry
        // the token the server issued, prefixed with "Bearer ".
        val token = driver.server.store.find("coveoTokens", "email", "ada@sfcore.example").get("token").asString
        assertEquals("Bearer $token", page.lastAdditionalHttpHeaders["Authorization"])
        assertEquals(View.VISIBLE, coveo.binding.webView.visibility)
        // Both the profile endpoint and the token endpoint must have been called.
        assertTrue(driver.server.store.requests.containsAll(listOf("GET /v1/people/me/profile -> 200", "GET /v1/coveo/token -> 200")))
    }

    /**
     * Flattens a view tree depth first, each parent before its children; a view with no children
     * yields a one-element list.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
