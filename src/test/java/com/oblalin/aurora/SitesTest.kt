/*
 * Tests a site's Content tab, the Sites list with refresh and search, and a site row's follow
 * toggle. Each test uses a fresh AppDriver and the stub server's store. rows lays a RecyclerView
 * out 1080 wide so its child views exist, then collects their texts. tap searches a view tree for
 * a visible TextView with exactly the given text and clicks it or its nearest clickable ancestor.
 * The list tests add sites to the store directly and check both the rows shown and the store's
 * siteMembers entries.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sitesdashboard.SitesDashBoardActivity

/** The site jobs: a site's content, the site list and its rows (the about page and the membership requests: SitesOpenTest). */
@RunWith(RobolectricTestRunner::class)
class SitesTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun rows(list: RecyclerView): List<String> {
        // The width is EXACTLY 1080 and the height AT_MOST 4000. Rows that fall past 4000 get no
        // child view, so their texts are missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Texts come in child order, each child's texts flattened in turn.
        return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
    }

    /** Taps the view showing [text], or its nearest ancestor that takes taps. */
    private fun tap(root: View, text: String) {
        // The search is depth-first and returns the first match in child order. Only the
        // TextView's own visibility is checked, not its parents'.
        fun find(v: View): View? = if (v is TextView && v.visibility == View.VISIBLE && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Throws if no such text is shown.
        var v: View? = find(root)!!
        // The climb stops at the first view with a click listener; v!! throws if the root is
        // passed without finding one.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun siteContentListsPagesEventsAndAlbumsFiltersThemAndOpensOne() {
        driver.online()
        val dashboard = driver.openSite(signIn("ada@sfcore.example"), "Engineering")
        dashboard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteDashboardTabs).getTabAt(1)!!.view.performClick()
        val content = driver.await { dashboard.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = content.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        driver.await { rows(list).containsAll(listOf("Onboarding guide", "Team offsite", "Summer party photos")) }
        val tabs = content.requireView().findViewById<RecyclerView>(R.id.recyclerViewFilters)
        // The result is dropped; laying out the strip creates the chip views that tap searches.
        rows(tabs)
        tap(tabs, "Pages")
        // The events leaving the list show that the Pages filter was applied.
        driver.await { !rows(list).contains("Team offsite") }
        assertTrue(rows(list).contains("Onboarding guide"))
        tap(list, "Onboarding guide")
        val detail = driver.next()
        // The opened screen gets the content's type and id as intent extras.
        assertEquals("PageDetail", detail.intent.getStringExtra("contentType"))
        assertEquals("c-1", detail.intent.getStringExtra("contentId"))
    }

    /** The Content tab of a site that holds no content (the private Design Guild) answers 200 and shows no error. */
    @Test
    fun aSiteWithoutContentShowsNoErrorOnItsContentTab() {
        driver.online()
        val dashboard = driver.openSite(signIn("ada@sfcore.example"), "Design Guild")
        dashboard.findViewById<com.google.android.material.tabs.TabLayout>(R.id.siteDashboardTabs).getTabAt(1)!!.view.performClick()
        val content = driver.await { dashboard.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment>().firstOrNull()?.takeIf { it.view != null } }
        // Waits until the view model holds a loaded list and that list is empty.
        driver.await { content.mViewModel.contentList.value?.isEmpty() }
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/sites/s-2/content") && it.endsWith("-> 200") })
        // An empty answer leaves the error layout hidden.
        assertEquals(View.GONE, content.requireView().findViewById<View>(R.id.rLayoutNodataAvailable).visibility)
    }

    @Test
    fun theSiteListListsRefreshesSearchesAndOpensASite() {
        val home = driver.openDrawerEntry(signIn("grace@zeus.example"), "Sites") as FragmentActivity
        val fragment = driver.await { home.supportFragmentManager.fragments.filterIsInstance<SiteListFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.siteRecycler)
        // The private site's row text is read with its "* " prefix as shown.
        driver.await { rows(list).containsAll(listOf("Engineering", "* Design Guild")) }
        // The site is added on the server side, so only a reload can show it.
        driver.server.store.list("sites").add(com.google.gson.JsonParser.parseString("""{"siteId":"s-3","title":"Book club","access":"public"}"""))
        // The refresh listener is called directly instead of swiping.
        fragment.binding.pullRefresh.refreshListener!!.onRefresh()
        driver.await { rows(list).contains("Book club") }
        val search = fragment.requireView().findViewById<EditText>(R.id.siteSearch)
        search.setText("design")
        // The search runs on the IME search action, not on every text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.await { !rows(list).contains("Engineering") }
        assertTrue(rows(list).contains("* Design Guild"))
        // After the search the first child is the Design Guild row, and its container takes the
        // click.
        list.getChildAt(0).findViewById<View>(R.id.rl_container_site_item).performClick()
        val site = driver.next()
        assertEquals(SitesDashBoardActivity::class.java, site.javaClass)
        assertEquals("s-2", site.intent.getStringExtra("siteId"))
    }

    /** The follow is recorded for the signed-in user: the site calls carry the user's token. */
    @Test
    fun aSiteRowFollowsAndUnfollowsTheSite() {
        // Book club is added before sign-in, so the first load of the list includes it.
        driver.server.store.list("sites").add(com.google.gson.JsonParser.parseString(
            """{"siteId":"s-3","title":"Book club","access":"public","categoryName":"Communities"}"""))
        val home = driver.openDrawerEntry(signIn("grace@zeus.example"), "Sites") as FragmentActivity
        val fragment = driver.await { home.supportFragmentManager.fragments.filterIsInstance<SiteListFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.siteRecycler)
        driver.await { rows(list).contains("Book club") }
        // Labels come from resources, so the checks do not depend on the locale's wording.
        val follow = home.getString(R.string.msg_follow)
        val unfollow = home.getString(R.string.msg_unfollow)
        rows(list)
        // Index 2 is the added site, as this assertion on its texts confirms.
        assertEquals(listOf("Book club", follow), Screens.texts(list.getChildAt(2)))
        list.getChildAt(2).findViewById<View>(R.id.tv_follow_fav).performClick()
        // The follower entry must carry Grace's peopleId. rows lays the list out again before
        // child 2's button text is read.
        driver.await { followers("s-3").map { it.get("peopleId").asString } == listOf("p-grace") && rows(list).let { Screens.texts(list.getChildAt(2)).contains(unfollow) } }
        list.getChildAt(2).findViewById<View>(R.id.tv_follow_fav).performClick()
        driver.await { followers("s-3").isEmpty() && rows(list).let { Screens.texts(list.getChildAt(2)).contains(follow) } }
    }

    /**
     * Filters the store's siteMembers to entries for this site whose role is follower.
     */
    private fun followers(siteId: String) = driver.server.store.list("siteMembers").map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("role").asString == "follower" }
}
