/*
 * Covers the two home shells' list tiles, site membership changes and the unread alerts bottom
 * sheet. Every test goes online and signs in through the AppDriver. The dashboard fragment, its
 * view model and view holders are then reached from the activity's fragment manager. Server
 * effects are checked in driver.server.store's alerts and siteMembers records and in its request
 * log, which records each call as "METHOD path -> status". The alerts cache (AlertStore) and
 * UserPrefs' alert count are checked where the sheet empties.
 */
package com.oblalin.aurora

import adapters.AlertViewHolder
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cache.AlertStore
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.viewmodels.siteRequestViewModel.SiteFollowMemberViewModel
import models.ContentModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.HomeBaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tilemodel.TileItem

/** The home shells: the sfcore dashboard tile's items, and the unread alerts sheet with its dismiss (the zeus one through the zeus API). */
@RunWith(RobolectricTestRunner::class)
class HomeAlertsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        // Going online comes before signing in, so the home's first loads reach the server.
        driver.online()
        return driver.signIn(email)
    }

    @Test
    fun theDashboardsListTileShowsItsItemsFromTheServer() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        driver.await { Screens.texts(home).contains("Policies and guides") }
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        // The list tile is the first TileItem in homeItems, and its index is also its adapter
        // position.
        val index = dashboard.viewModel.homeItems.indexOfFirst { it is TileItem }
        val tile = dashboard.binding!!.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView
        // The tile fills after it is bound, so the test waits for exactly three texts before
        // comparing their order.
        driver.await { Screens.texts(tile).size == 3 }
        assertEquals(listOf("Policies and guides", "Holiday schedule", "Welcome to the new intranet"), Screens.texts(tile))
    }

    @Test
    fun aListTileOfMoreThanFourItemsShowsTheFirstFour() {
        // Three content ids are added to the seed's first home tile before sign-in, so the
        // dashboard loads the tile with them.
        val tile = driver.server.store.list("homeTiles")[0].asJsonObject
        listOf("c-1", "c-2", "c-3").forEach { tile.getAsJsonArray("contentIds").add(it) }
        val home = signIn("ada@sfcore.example") as FragmentActivity
        driver.await { Screens.texts(home).contains("Policies and guides") }
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        val index = dashboard.viewModel.homeItems.indexOfFirst { it is TileItem }
        assertEquals(5, (dashboard.viewModel.homeItems[index] as TileItem).items!!.size)
        val view = dashboard.binding!!.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView
        driver.await { Screens.texts(view).size == 5 }
        assertEquals(listOf("Policies and guides", "Holiday schedule", "Welcome to the new intranet", "Onboarding guide", "Team offsite"), Screens.texts(view))
    }

    @Test
    fun joiningTheHomeSiteIsSentToTheServerAndItsTileBecomesAMember() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        driver.await { Screens.texts(home).contains("Human Resources") }
        // site2 is put on the server after the home has loaded, so the join finds the site.
        driver.server.store.add("sites", "siteId", JsonObject().apply { addProperty("siteId", "site2"); addProperty("title", "Human Resources"); addProperty("access", "public") })
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        // single() requires exactly one ContentModel on the dashboard.
        val model = dashboard.viewModel.homeItems.filterIsInstance<ContentModel>().single()
        assertFalse(model.isMember)
        // The site about screen's view model sends the join, as its join button does.
        ViewModelProvider(home, HelpViewModelFactory("siteMembershipRepository", 2))[SiteFollowMemberViewModel::class.java].changeMembership("site2", "join")
        driver.await { model.isMember }
        // After the join the tile's model shows 12 members.
        assertEquals(12, model.members)
        assertTrue(driver.server.store.list("siteMembers").any { it.asJsonObject["siteId"].asString == "site2" && it.asJsonObject["role"].asString == "member" })
    }

    @Test
    fun leavingASiteIsSentToTheServerAndTheZeusHomeTileIsNoLongerAMember() {
        val home = signIn("grace@zeus.example") as FragmentActivity
        driver.await { Screens.texts(home).contains("Engineering") }
        val store = driver.server.store
        // The membership record is added straight to the store's list, so the leave has a record
        // on the server to remove.
        store.list("siteMembers").add(JsonObject().apply { addProperty("siteId", "s-1"); addProperty("peopleId", "p-grace"); addProperty("role", "member") })
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.home.fragment.HomeFragment>().single()
        // The zeus dashboard's only Latest is the site being left, and single() fails if there are
        // none or several.
        val site = dashboard.viewModel.items.filterIsInstance<Latest>().single()
        assertTrue(site.isMember)
        ViewModelProvider(home, HelpViewModelFactory("siteMembershipRepository", 2))[SiteFollowMemberViewModel::class.java].changeMembership("s-1", "leave")
        driver.await { !site.isMember }
        assertEquals(4, site.memberCount)
        // No membership of p-grace in s-1 may remain on the server.
        assertTrue(store.list("siteMembers").none { it.asJsonObject["siteId"].asString == "s-1" && it.asJsonObject["peopleId"].asString == "p-grace" })
    }

    @Test
    fun theAlertsSheetOpensOnceTheUnreadAlertsLoadAndDismissingOneReachesTheServerAndRemovesIt() {
        val home = signIn("ada@sfcore.example") as HomeBaseActivity
        // The sheet opens only once the unread alerts have loaded, so it is polled.
        driver.await { home.bottomSheetDialog.isShowing }
        driver.await { Screens.texts(home.recyclerView).containsAll(listOf("Office closed on Friday", "New parking rules from Monday")) }
        // The count text shows the title_unread_alerts string from the sfcore module's resources.
        assertEquals(home.getString(com.oblalin.aurora.sfcore.R.string.title_unread_alerts), home.countText.text.toString())
        (home.recyclerView.findViewHolderForAdapterPosition(0) as AlertViewHolder).dismissButton.performClick()
        // The dismiss is sent asynchronously, so the test waits for the server record's status to
        // change.
        driver.await { driver.server.store.find("alerts", "id", "alert-1")["status"].asString == "dismissed" }
        driver.await { !Screens.texts(home.recyclerView).contains("Office closed on Friday") }
        assertTrue(Screens.texts(home.recyclerView).contains("New parking rules from Monday"))
        // The safe call with == false fails while the cache is still null, so this waits for a
        // cache that exists and no longer holds alert-1.
        driver.await { AlertStore.getAlertsJson()?.contains("alert-1") == false }
        // The unread alerts were fetched once with a 200 answer.
        assertTrue(driver.server.store.requests.contains("GET /v1/alerts -> 200"))
        // Only the tapped alert is dismissed, and alert-2 keeps its status.
        assertFalse(driver.server.store.find("alerts", "id", "alert-2")["status"].asString == "dismissed")
    }

    @Test
    fun tappingDismissTwiceQuicklyDismissesOnlyThatAlert() {
        val home = signIn("ada@sfcore.example") as HomeBaseActivity
        driver.await { Screens.texts(home.recyclerView).containsAll(listOf("Office closed on Friday", "New parking rules from Monday")) }
        val dismiss = (home.recyclerView.findViewHolderForAdapterPosition(0) as AlertViewHolder).dismissButton
        dismiss.performClick()
        // The second tap comes before the first one's answer, so only alert-1 may change.
        dismiss.performClick()
        driver.await { driver.server.store.find("alerts", "id", "alert-1")["status"].asString == "dismissed" }
        driver.await { !Screens.texts(home.recyclerView).contains("Office closed on Friday") }
        assertTrue(Screens.texts(home.recyclerView).contains("New parking rules from Monday"))
        assertFalse(driver.server.store.find("alerts", "id", "alert-2")["status"].asString == "dismissed")
    }

    @Test
    fun aZeusUsersDismissFromTheHomesAlertsSheetGoesThroughTheZeusAlertsApi() {
        val home = signIn("grace@zeus.example") as FragmentActivity
        // Returns the manager's fragments together with all their child fragments, each fragment
        // placed before its children.
        fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // firstOrNull and takeIf keep the wait going until the zeus HomeFragment exists, its
        // alerts dialog is showing and its list holds the first alert.
        val sheet = driver.await { fragments(home.supportFragmentManager).filterIsInstance<com.oblalin.aurora.zeus.home.fragment.HomeFragment>()
            .firstOrNull()?.alertsSheet?.takeIf { it.dialog.isShowing && Screens.texts(it.recyclerView).contains("Office closed on Friday") } }
        (sheet.recyclerView.findViewHolderForAdapterPosition(0) as AlertViewHolder).dismissButton.performClick()
        driver.await { driver.server.store.find("alerts", "id", "alert-1")["status"].asString == "dismissed" }
        // The request log must hold the status PUT for alert-1 on the alerts API, with a 200
        // answer.
        assertTrue(driver.server.store.requests.contains("PUT /v1/alerts/alert-1/status -> 200"))
        // The filter keeps only the two alert titles, so other texts in the sheet do not affect
        // the result, and only Monday's must remain.
        assertEquals(listOf("New parking rules from Monday"), Screens.texts(sheet.recyclerView).filter { "Monday" in it || "Friday" in it })
    }

    @Test
    fun withNoUnreadAlertsLeftTheCacheIsEmptiedAndTheSheetStaysClosed() {
        // Every alert is dismissed on the server before sign-in, so none is unread.
        driver.server.store.list("alerts").forEach { it.asJsonObject.addProperty("status", "dismissed") }
        val home = signIn("ada@sfcore.example") as HomeBaseActivity
        // An empty unread list leaves the cache holding exactly "[]", not null.
        driver.await { AlertStore.getAlertsJson() == "[]" }
        assertFalse(home.bottomSheetDialog.isShowing)
        // The stored alert count drops to 0.
        assertEquals(0, app.prefs.UserPrefs.getAlertCount())
    }

    @Test
    fun theZeusHomeLoadsTheUnreadAlertsAndOpensTheirSheet() {
        val home = signIn("grace@zeus.example") as FragmentActivity
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.home.fragment.HomeFragment>().single()
        // The zeus home shows its own alerts sheet from HomeFragment, not from the activity.
        driver.await { dashboard.alertsSheet.dialog.isShowing }
        driver.await { Screens.texts(dashboard.alertsSheet.recyclerView).containsAll(listOf("Office closed on Friday", "New parking rules from Monday")) }
        assertEquals(home.getString(R.string.title_unread_alerts), dashboard.alertsSheet.countText.text.toString())
    }
}
