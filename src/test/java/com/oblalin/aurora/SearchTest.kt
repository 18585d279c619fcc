package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search jobs: the search host, top results, external file search, enterprise search, Coveo and autocomplete. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The search host reads the task it runs in; under Robolectric the app has none until one is given. */
    @Before
    fun giveTheAppATask() {
        val task = android.app.ActivityManager.RunningTaskInfo().apply {
            topActivity = android.content.ComponentName(driver.app, SearchDetailBase_Activity::class.java)
            numActivities = 1
        }
        org.robolectric.Shadows.shadowOf(driver.app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(task))
        // Robolectric's network has no capabilities until given; the app asks for internet before it calls the server.
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** The texts the list's rows show, once laid out. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
    }

    /** The search host (opened for a local search) showing [fragment] with [args] in its container. */
    private fun <F : Fragment> inSearchHost(fragment: F, args: Bundle): Pair<FragmentActivity, F> {
        val host = driver.launch(SearchDetailBase_Activity::class.java,
            Intent(driver.app, SearchDetailBase_Activity::class.java).putExtra("contentType", "LocalSearch"))
        fragment.arguments = args
        host.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun aSearchFromTheHomeShellOpensTheResultsScreenAndALocalSearchTheLocalOne() {
        val home = signIn("grace@zeus.example")
        com.oblalin.aurora.sfcore.utils.AppUtils.openGlobalSearch(home, "travel")
        val results = driver.next() as SearchDetailBase_Activity
        assertEquals(listOf(search.SearchResultFragment::class.java), results.supportFragmentManager.fragments.map { it.javaClass })
        driver.await { Screens.texts(results).contains("Travel policy") }
        val local = driver.launch(SearchDetailBase_Activity::class.java,
            Intent(driver.app, SearchDetailBase_Activity::class.java).putExtra("contentType", "LocalSearch"))
        assertEquals(listOf(search.LocalSearchFragment::class.java), local.supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun topResultsAreAskedOnRefreshAndATapOpensTheItem() {
        signIn("grace@zeus.example")
        val (host, top) = inSearchHost(com.oblalin.aurora.zeus.global_search_files.top.GlobalSearchTopFragment(),
            Bundle().apply { putString("search_string", "travel") })
        com.oblalin.aurora.zeus.global_search_files.top.TopRefreshListener(top).onRefresh()
        val list = top.mBinding.recyclerView
        driver.await { rows(list).containsAll(listOf("Travel policy", "People Operations")) }
        assertTrue(driver.server.store.requests.contains("GET /v1/search/top -> 200"))
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains("People Operations") }.performClick()
        val site = org.robolectric.Shadows.shadowOf(host).nextStartedActivity
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java.name, site.component!!.className)
        assertEquals("site-hr", site.getStringExtra("siteId"))
    }

    @Test
    fun externalFileSearchListsEachProvidersFilesForTheQuery() {
        signIn("grace@zeus.example")
        val (_, serviceNow) = inSearchHost(com.oblalin.aurora.zeus.global_search_files.ServiceNowFilesListingFragment(),
            Bundle().apply { putString("search_string", "vpn") })
        driver.await { serviceNow.itemList.isNotEmpty() }
        assertEquals(listOf("VPN setup guide.docx", "servicenow"), rows(serviceNow.recyclerView))
        val (_, sharePoint) = inSearchHost(com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment(),
            Bundle().apply { putString("search_string", "report") })
        driver.await { sharePoint.itemList.isNotEmpty() }
        assertEquals(listOf("Quarterly report.xlsx"), rows(sharePoint.recyclerView))
    }

    @Test
    fun enterpriseSearchShowsResultsAndTheSmartAnswerAndSendsTheFeedback() {
        // The tenant's feature flags switch enterprise search on.
        driver.server.store.`object`("flags").addProperty("Enterprise_Search_MFE", true)
        val home = signIn("grace@zeus.example")
        com.oblalin.aurora.sfcore.utils.AppUtils.openGlobalSearch(home, "travel")
        assertTrue(driver.next().isFinishing)
        val search = driver.next() as com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity
        val answer = search.findViewById<android.widget.TextView>(R.id.smartAnswerText)
        driver.await { answer.text.isNotEmpty() && search.adapter.itemCount > 0 }
        assertEquals("Book travel through the travel desk and claim expenses within 30 days.", answer.text.toString())
        driver.await { rows(search.findViewById(R.id.recyclerView)).contains("Travel policy") }
        search.findViewById<View>(R.id.helpfulButton).performClick()
        driver.await { driver.server.store.list("searchFeedback").size() == 1 }
        assertTrue(driver.server.store.list("searchFeedback")[0].asJsonObject.get("isHelpful").asBoolean)
    }

    @Test
    fun workplaceAutocompleteSuggestsAsTheUserTypesAndTheClearButtonEmptiesTheField() {
        signIn("grace@zeus.example")
        val (_, auto) = inSearchHost(com.oblalin.aurora.zeus.autocomplete.AutoCompleteWorkPlaceSearchFragment(), Bundle())
        auto.searchEditText.setText("tr")
        driver.await { rows(auto.binding.recyclerView).containsAll(listOf("Travel policy", "Trevor Smith")) }
        assertTrue(!rows(auto.binding.recyclerView).contains("Team calendar"))
        auto.binding.clearButton.performClick()
        assertEquals("", auto.searchEditText.text.toString())
    }

    @Test
    fun coveoGetsTheUsersSearchTokenFromTheServerAndKeepsIt() {
        signIn("grace@zeus.example")
        val coveo = com.oblalin.aurora.sfcore.coveo.viewmodel.CoveoSearchViewModel(
            com.oblalin.aurora.sfcore.coveo.repo.CoveoRepository(com.oblalin.aurora.enterprise_search.repository.SearchServices.zeusApi()))
        coveo.getCoveoToken(1)
        val token = driver.await { coveo.tokenLiveData.value }
        assertEquals(driver.server.store.find("coveoTokens", "email", "grace@zeus.example").get("token").asString, token)
        assertEquals(token, driver.app.getSharedPreferences("NextPageTokenPopular", 0).getString("coveo_token", null))
    }
}
