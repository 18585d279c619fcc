/*
 * Checks that following and favouriting a site from its sfcore home dashboard tile reaches the
 * server, and that the tile's ContentModel takes the new state. The test signs in, waits for the
 * dashboard, and adds the site to the server store. It then calls SiteFollowClickListener and
 * ItemClickListener directly on the tile's view holder. Finally it waits on the model and reads
 * the siteMembers and siteFavourites lists.
 */
package com.oblalin.aurora

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.sfcore.utils.ItemClickListener
import listeners.SiteFollowClickListener
import models.ContentModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Actions on the sfcore home dashboard's items: they reach the server and the tile takes the new state. */
@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    @Test
    fun followingAndFavouritingTheHomeSiteFromItsTileReachesTheServerAndTheTileTakesTheNewState() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        driver.await { Screens.texts(home).contains("Human Resources") }
        // site2 is added after the dashboard has loaded, so the follow and favourite calls find
        // the site on the server.
        driver.server.store.add("sites", "siteId", JsonObject().apply { addProperty("siteId", "site2"); addProperty("title", "Human Resources"); addProperty("access", "public") })
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        // The first ContentModel in homeItems is the site tile, and its index is used both as the
        // adapter position and as the listeners' position.
        val index = dashboard.viewModel.homeItems.indexOfFirst { it is ContentModel }
        val tile = dashboard.binding!!.recyclerView.findViewHolderForAdapterPosition(index)!!
        // The listeners act on this Latest, which has only siteId and title set, and not on the
        // dashboard's model.
        val site = Latest().apply { siteId = "site2"; title = "Human Resources" }
        // Follow is invoked before favourite, each as a click on the tile's item view.
        SiteFollowClickListener(index, 12, dashboard.contentAdapter, tile, site).onClick(tile.itemView)
        ItemClickListener(tile, 13, dashboard.contentAdapter, site).onClick(tile.itemView)
        val model = dashboard.viewModel.homeItems[index] as ContentModel
        // Both flags change after the server answers, so they are polled together on the
        // dashboard's own model.
        driver.await { model.follower && model.isFavorited }
        // After the follow, the model shows a follower count of 4.
        assertEquals(4, model.followerCount)
        val store = driver.server.store
        assertTrue(store.list("siteMembers").any { it.asJsonObject["siteId"].asString == "site2" && it.asJsonObject["role"].asString == "follower" })
        assertTrue(store.list("siteFavourites").any { it.asJsonObject["siteId"].asString == "site2" })
    }
}
