/*
 * Runs three search flows in the signed-in app. The first applies an expertise filter in the
 * people directory and then Clear, the second runs the enterprise search three times in a row, and
 * the third opens the Search entry of an org whose search loads a Coveo page in a WebView. Each
 * test seeds or reads the fake server's store through the driver, which start() prepares before
 * each one.
 */
package com.oblalin.aurora

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity
import com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The people directory's Clear, a second enterprise search, and the zeus search of a Coveo org. */
@RunWith(RobolectricTestRunner::class)
class PeopleSearchAgainTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Before
    fun start() {
        driver.giveSearchATask()
        driver.online()
    }

    @Test
    fun clearAfterAFilterShowsTheFilterChipsAgainAndEveryone() {
        val home = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "People") as FragmentActivity
        val people = driver.await { home.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }
        val list = people.peopleListRecyclerView
        val everyone = listOf("Ana Lopez", "Ben Okafor", "Chen Wei", "Dana Fischer", "Eli Cohen")
        // The comparison is by ==, so all five names must show, in this order, before a chip is
        // touched.
        driver.await { rowTexts(list) == everyone }
        val chips = people.horizontalFilterRecyclerView
        val expertise = people.getString(R.string.expertise)
        // A local function, not a value, so each call reads the chip rows anew; it gives null
        // until the expertise chip is laid out, which the next line waits for.
        fun chip() = rowsOf(chips).map { it.findViewById<TextView>(R.id.txtLabel) }.firstOrNull { it.text == expertise }
        driver.await { chip() }!!.performClick()
        val values = people.filtersDataRecyclerview
        driver.await { rowTexts(values).contains("Kotlin") }
        rowShowing(values, "Kotlin").performClick()
        // After Kotlin is picked the list must hold Dana Fischer alone.
        driver.await { rowTexts(list) == listOf("Dana Fischer") }
        assertEquals(View.VISIBLE, people.clearButtonHorizontal.visibility)
        people.clearButtonHorizontal.performClick()
        driver.await { rowTexts(list) == everyone }
        assertEquals(View.VISIBLE, people.horizontalScrollViewLayout.visibility)
        // After Clear the expertise chip is back while no chip row reads Kotlin, so the picked
        // value is not left among the chips.
        assertTrue(chip() != null && !rowTexts(chips).contains("Kotlin"))
    }

    @Test
    fun eachEnterpriseSearchShowsItsOwnAnswer() {
        driver.server.store.`object`("flags").addProperty("Enterprise_Search_MFE", true)
        val search = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Enterprise search") as EnterpriseSearchBaseActivity
        val field = search.findViewById<EditText>(R.id.searchEditText)
        val status = search.findViewById<TextView>(R.id.statusText)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        val noResults = search.getString(R.string.no_results)
        // Shares its name with the activity val; calls with a term resolve to this function, which
        // sets the text and then sends the keyboard's search action.
        fun search(term: String) = field.apply { setText(term) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search("zebra crossing")
        driver.await { status.text.toString() == noResults }
        search("travel")
        driver.await { rowTexts(list).contains("Travel policy") }
        driver.await { status.text.isEmpty() }
        // Repeating the first term after a hit checks that the travel rows do not linger: the
        // status must read no results and the list must be empty at the same time.
        search("zebra crossing")
        driver.await { status.text.toString() == noResults && rowTexts(list).isEmpty() }
    }

    @Test
    fun theZeusSearchOfACoveoOrgOpensItsCoveoSearchPageWithTheUsersToken() {
        // hedy's org (coveo.example, a zeus org in the seed) names Coveo as its search provider.
        val search = driver.openDrawerEntry(driver.signIn("hedy@coveo.example"), "Search") as SearchDetailBase_Activity
        // The Coveo fragment sits one level down, in a child fragment manager of one of the
        // activity's fragments; flatMap looks only at that level.
        val coveo = driver.await { search.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CoveoSearchFragment>().firstOrNull() }
        // The Robolectric shadow records the last URL and the extra headers passed to the WebView,
        // which the asserts below read.
        val page = shadowOf(coveo.binding.webView)
        // Waits until any URL has been loaded; its exact value is checked next.
        driver.await { page.lastLoadedUrl }
        assertEquals("https://search.coveo.example/pages/zeus", page.lastLoadedUrl)
        val token = driver.server.store.find("coveoTokens", "email", "hedy@coveo.example").get("token").asString
        // The header must carry the exact token stored for hedy, prefixed with Bearer and a space.
        assertEquals("Bearer $token", page.lastAdditionalHttpHeaders["Authorization"])
    }
}
