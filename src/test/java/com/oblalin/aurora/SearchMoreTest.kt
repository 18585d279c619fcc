package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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

/** What SearchTest leaves of the search jobs: suggestions and people in the top results, connector counts, Coveo's profile, the sfcore autocomplete and the refreshes. */
@RunWith(RobolectricTestRunner::class)
class SearchMoreTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The search host reads the task it runs in, and the app asks for internet before it calls the server (as in SearchTest). */
    @Before
    fun giveTheAppATaskAndANetwork() {
        val task = android.app.ActivityManager.RunningTaskInfo().apply {
            topActivity = android.content.ComponentName(driver.app, SearchDetailBase_Activity::class.java)
            numActivities = 1
        }
        shadowOf(driver.app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(task))
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
    }

    private fun <F : Fragment> inSearchHost(fragment: F, args: Bundle): Pair<FragmentActivity, F> {
        val host = driver.launch(SearchDetailBase_Activity::class.java,
            Intent(driver.app, SearchDetailBase_Activity::class.java).putExtra("contentType", "LocalSearch"))
        fragment.arguments = args
        host.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun topResultsOfAMisspeltTermLeadWithTheSuggestionAndATapOnAPersonOrTheSuggestionOpensIt() {
        signIn("grace@zeus.example")
        val (host, top) = inSearchHost(com.oblalin.aurora.zeus.global_search_files.top.GlobalSearchTopFragment(),
            Bundle().apply { putString("search_string", "travl") })
        com.oblalin.aurora.zeus.global_search_files.top.TopRefreshListener(top).onRefresh()
        val list = top.mBinding.recyclerView
        val suggestion = host.getString(R.string.search_showing_results_for, "travl", "travel")
        driver.await { rows(list).containsAll(listOf(suggestion, "Travel policy", "Trevor Smith")) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains("Trevor Smith") }.performClick()
        val profile = shadowOf(host).nextStartedActivity
        assertEquals("OtherProfile", profile.getStringExtra("contentType"))
        assertEquals("p-9", profile.getStringExtra("peopleId"))
        val line = (0 until list.childCount).map { list.getChildAt(it) }.flatMap { all(it) }
            .filterIsInstance<TextView>().first { it.text.toString() == suggestion }
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).single().onClick(line)
        val suggested = driver.await { host.supportFragmentManager.fragments.filterIsInstance<searchdetail.ActionClickListener>().singleOrNull() }
        driver.await { Screens.texts(suggested.requireView()).contains("Travel policy") }
    }

    @Test
    fun enterpriseSearchCountsEachConnectorThatTheIntranetDoesNotIndexAndATapFiltersTheResultsToIt() {
        driver.server.store.`object`("flags").addProperty("Enterprise_Search_MFE", true)
        val home = signIn("grace@zeus.example")
        app.events2.AppSettings.preferences.edit()
            .putBoolean("connectedServiceNowAccountOrg", true).putBoolean("connectedgoogleDriveAccountOrg", true).commit()
        com.oblalin.aurora.sfcore.utils.AppUtils.openGlobalSearch(home, "travel")
        assertTrue(driver.next().isFinishing)
        val search = driver.next() as com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity
        val connectors = search.findViewById<TextView>(R.id.connectorsText)
        // Google Drive is indexed (the results carry its count): only ServiceNow is asked for its own.
        val serviceNow = search.getString(com.oblalin.aurora.commons.R.string.es_service_now_title) + " (1)"
        driver.await { connectors.text.toString() == serviceNow }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(serviceNow, connectors.text.toString())
        assertTrue(driver.server.store.requests.contains("POST /v1/enterprise-search/external -> 200"))
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        driver.await { rows(list).contains("Travel policy") }
        search.findViewById<android.widget.LinearLayout>(R.id.connectorsBar).getChildAt(0).performClick()
        driver.await { rows(list).contains("Travel laptop incident") && !rows(list).contains("Travel policy") }
    }

    @Test
    fun coveoFetchesTheSignedInUsersProfileAndTakesItsEmail() {
        signIn("ada@sfcore.example")
        session.UserSession.userEmail = null
        val coveo = com.oblalin.aurora.sfcore.coveo.viewmodel.CoveoSearchViewModel(
            com.oblalin.aurora.sfcore.coveo.repo.CoveoRepository(com.oblalin.aurora.enterprise_search.repository.SearchServices.zeusApi()))
        coveo.getUserData()
        driver.await { coveo.userDataLiveData.value }
        assertEquals("ada@sfcore.example", session.UserSession.userEmail)
    }

    @Test
    fun sfcoreAutocompleteSuggestsAsTheUserTypesRefreshesFromTheServerAndClears() {
        signIn("ada@sfcore.example")
        val (_, auto) = inSearchHost(com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment(), Bundle())
        val list = auto.mBinding.recyclerView
        auto.searchEditText.setText("tr")
        driver.await { rows(list).containsAll(listOf("Travel policy", "Trevor Smith")) }
        assertFalse(rows(list).contains("Team calendar"))
        driver.server.store.add("autocomplete", "id", JsonObject().apply { addProperty("title", "Travel desk"); addProperty("type", "site") })
        com.oblalin.aurora.sfcore.workplace_search.SearchRefreshListener(auto).onRefresh()
        driver.await { rows(list).containsAll(listOf("Travel policy", "Trevor Smith", "Travel desk")) }
        auto.mBinding.clearButton.performClick()
        assertEquals("", auto.searchEditText.text.toString())
        driver.await { rows(list).contains("Team calendar") }
    }

    @Test
    fun zeusAutocompleteRefreshAsksTheServerAgain() {
        signIn("grace@zeus.example")
        val (_, auto) = inSearchHost(com.oblalin.aurora.zeus.autocomplete.AutoCompleteWorkPlaceSearchFragment(), Bundle())
        auto.searchEditText.setText("team")
        driver.await { rows(auto.binding.recyclerView).contains("Team calendar") }
        driver.server.store.add("autocomplete", "id", JsonObject().apply { addProperty("title", "Team offsite"); addProperty("type", "content") })
        com.oblalin.aurora.zeus.autocomplete.AutoCompleteRefreshListener(auto).onRefresh()
        driver.await { rows(auto.binding.recyclerView).containsAll(listOf("Team calendar", "Team offsite")) }
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
