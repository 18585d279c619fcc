/*
 * Robolectric tests of the list tile on the sfcore and zeus home dashboards. They take the inner
 * RecyclerView of the first TileItem in the view model's items, click the row that shows a title,
 * and check the detail screen's class and intent extras. A third test pulls to refresh while
 * Robolectric reports no internet, then checks the toast, the spinner and that no second dashboard
 * request was sent.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tilemodel.TileItem

/** The home dashboard's tile items: a tap on one opens it in the detail screen of the app type; an offline pull. */
@RunWith(RobolectricTestRunner::class)
class HomeTileItemsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** The row of the dashboard's list tile that shows [title]. */
    private fun tileRow(list: RecyclerView, items: List<Any>, title: String): View {
        // Only the first TileItem is used. If items holds none, indexOfFirst gives -1 and the
        // holder lookup below keeps yielding null.
        val index = items.indexOfFirst { it is TileItem }
        // The outer list creates holders only near the viewport, so it must scroll before the
        // holder can be found.
        list.scrollToPosition(index)
        // The tile's inner list also has the id recyclerView, and searching inside the holder's
        // itemView finds that inner list, not the dashboard's.
        val rows = driver.await { list.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<RecyclerView>(R.id.recyclerView) }
        // A row matches only when its texts are exactly [title], so a row with any other text is
        // passed over.
        return driver.await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { Screens.texts(it) == listOf(title) } }
    }

    @Test
    fun tappingAnItemOfTheSfcoreListTileOpensItsPageInTheDetailScreen() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        // This tile title appears once the sfcore dashboard has loaded.
        driver.await { Screens.texts(home).contains("Policies and guides") }
        // single throws unless exactly one HomeNewFragment is attached.
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        // binding!! throws if the fragment has no view. homeItems gives the position that tileRow
        // searches from.
        tileRow(dashboard.binding!!.recyclerView, dashboard.viewModel.homeItems, "Holiday schedule").performClick()
        val detail = driver.next()
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, detail.javaClass)
        // A page item opens the shared detail screen with the type PageDetail and the content id
        // ct2.
        assertEquals("PageDetail", detail.intent.getStringExtra("contentType"))
        assertEquals("ct2", detail.intent.getStringExtra("contentId"))
    }

    @Test
    fun aZeusListTileOpensAnEventItemInTheZeusEventDetail() {
        // Before sign-in, c-2 is added to the first home tile's content ids, and the test then
        // expects that content to show as the event "Team offsite".
        driver.server.store.list("homeTiles")[0].asJsonObject.getAsJsonArray("contentIds").add("c-2")
        val home = signIn("grace@zeus.example") as FragmentActivity
        driver.await { Screens.texts(home).contains("Team offsite") }
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.home.fragment.HomeFragment>().single()
        // Here the list is found through the zeus fragment's view, and the items come from its
        // viewModel.items.
        tileRow(dashboard.requireView().findViewById(R.id.recyclerView), dashboard.viewModel.items, "Team offsite").performClick()
        val detail = driver.next() as FragmentActivity
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, detail.javaClass)
        assertEquals("EventDetail", detail.intent.getStringExtra("contentType"))
        // Only the event detail fragment is attached, so the EventDetail type chose the event
        // screen.
        assertEquals(listOf(com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment::class.java), detail.supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun anOfflinePullStopsTheSpinnerSaysSoAndLeavesTheDashboardUnloaded() {
        // Robolectric's network has no internet capability: the device is offline.
        val home = signIn("ada@sfcore.example") as FragmentActivity
        // The dashboard loads once before the pull, so a later count of 1 shows that the pull sent
        // no request.
        driver.await { Screens.texts(home).contains("Policies and guides") }
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        // The user's pull: the spinner shows and the layout calls its listener.
        dashboard.binding!!.swipeRefresh.setRefreshing(true)
        (dashboard.binding!!.swipeRefresh as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // With no internet, the pull shows this string as a toast instead of calling the server.
        assertEquals(home.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())
        // The spinner turned on above must be turned off again.
        assertFalse(dashboard.binding!!.swipeRefresh.isRefreshing)
        assertEquals(1, driver.server.store.requests.count { it == "GET /v1/home/dashboard -> 200" })
    }
}
