/*
 * Robolectric tests of the sfcore dashboard's people, media and html tiles. tile finds a tile's
 * position by its type in the view model's homeItems, scrolls the list there and returns the bound
 * holder, which each test casts to the holder class for that type. The tests read the holders'
 * bindings and change the server's tiles and people before sign-in to reach edge cases. They also
 * click faces, buttons, titles and links, then check the activity or intent that starts.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import app.home.tiles.MediaTileViewHolder
import app.home.tiles.PeopleTileViewHolder
import app.home.tiles.WebTileViewHolder
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tilemodel.TileItem

/** The sfcore home dashboard's people, media and web tiles, each shown by the holder of its type and opening what it shows. */
@RunWith(RobolectricTestRunner::class)
class HomeTilesTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** The dashboard's holder of the tile of [type], scrolled into view. */
    private fun tile(home: FragmentActivity, type: String): RecyclerView.ViewHolder {
        // The Human Resources text shows that the dashboard has loaded, so homeItems is read only
        // after that.
        driver.await { Screens.texts(home).contains("Human Resources") }
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<HomeNewFragment>().single()
        // A type that is not in homeItems gives -1, and no holder is ever found for it.
        val index = dashboard.viewModel.homeItems.indexOfFirst { (it as? TileItem)?.type == type }
        val list = dashboard.binding!!.recyclerView
        // The list creates holders only near the viewport, so it scrolls first. The await allows
        // for the layout pass that follows the scroll.
        list.scrollToPosition(index)
        return driver.await { list.findViewHolderForAdapterPosition(index) }
    }

    @Test
    fun thePeopleTileShowsItsPeopleAndTheMediaTileItsVideo() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        // The cast fails if the adapter bound another holder class for the people type.
        val people = tile(home, "people") as PeopleTileViewHolder
        assertEquals("Our new hires", people.binding.txtTitle.text.toString())
        // Each person of the server's tile: a backdrop circle and the photo circle.
        assertEquals(4, people.binding.list.childCount)
        // A visible play button shows that the media tile's item is a video.
        val media = tile(home, "media") as MediaTileViewHolder
        assertEquals(View.VISIBLE, media.binding.videoPlayButton.visibility)
    }

    @Test
    fun aPeopleTileOfMoreThanEightPeopleShowsEightAndAMoreBadge() {
        val store = driver.server.store
        // The people tile's peopleIds array is changed in place, so the ids added below are in the
        // tile that sign-in loads.
        val ids = store.list("homeTiles").map { it.asJsonObject }.first { it["type"].asString == "people" }.getAsJsonArray("peopleIds")
        (3..9).forEach { n -> store.add("peopleDirectory", "peopleId", JsonObject().apply { addProperty("peopleId", "px$n"); addProperty("name", "Person $n") }); ids.add("px$n") }
        // There are now more people than the tile shows. Eight people at two children each make 16
        // children, and the badge makes 17.
        val home = signIn("ada@sfcore.example") as FragmentActivity
        val people = tile(home, "people") as PeopleTileViewHolder
        // Eight people (backdrop and photo each) and the "more" badge.
        assertEquals(17, people.binding.list.childCount)
        // Only the badge is a RelativeLayout, which is how it is told apart from the people's
        // circles.
        assertEquals(1, (0 until 17).count { people.binding.list.getChildAt(it) is android.widget.RelativeLayout })
    }

    @Test
    fun theWebTileLoadsItsHtml() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        // The html type is bound by the web holder.
        val web = tile(home, "html") as WebTileViewHolder
        assertEquals("Canteen", web.binding.txtTitle.text.toString())
        // The Robolectric shadow keeps the last loadDataWithBaseURL call. Its data is the HTML the
        // tile built from its items.
        val loaded = shadowOf(web.binding.webViewHtml).lastLoadDataWithBaseURL
        assertTrue(loaded.data, loaded.data.contains("Soup of the day: tomato"))
    }

    @Test
    fun aWebTileWithoutItemsShowsItsTitle() {
        // The html tile's items are replaced with an empty array, to check that the title still
        // binds when there is no HTML to load.
        driver.server.store.list("homeTiles").map { it.asJsonObject }.first { it["type"].asString == "html" }.add("items", com.google.gson.JsonArray())
        val home = signIn("ada@sfcore.example") as FragmentActivity
        val web = tile(home, "html") as WebTileViewHolder
        assertEquals("Canteen", web.binding.txtTitle.text.toString())
    }

    @Test
    fun aFaceOnThePeopleTileOpensThePersonsProfileAndTheMediaPlayButtonItsAlbumAtTheVideo() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        val people = tile(home, "people") as PeopleTileViewHolder
        // The people are drawn last first: the second child is the last person's photo.
        people.binding.list.getChildAt(1).performClick()
        val profile = driver.next()
        // A face opens the shared detail screen as OtherProfile, with that person's id.
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, profile.javaClass)
        assertEquals("OtherProfile", profile.intent.getStringExtra("contentType"))
        assertEquals("p2", profile.intent.getStringExtra("peopleId"))
        (tile(home, "media") as MediaTileViewHolder).binding.videoPlayButton.performClick()
        // The album opens at the video. It has two items, so the title "2 / 2" means the second
        // one is shown.
        val viewer = driver.next() as com.oblalin.aurora.zeus.album.view.AlbumViewerActivity
        driver.await { viewer.titleText.text == "2 / 2" }
    }

    @Test
    fun thePeopleTilesHeaderOpensThePeopleDirectoryAndTheWebTilesTitleItsLink() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        (tile(home, "people") as PeopleTileViewHolder).binding.root.performClick()
        val directory = driver.next() as FragmentActivity
        // The directory opens in the home base activity. Its people tab fragment is awaited
        // because it attaches after the activity starts.
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java, directory.javaClass)
        driver.await { directory.supportFragmentManager.fragments.any { it is com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment } }
        (tile(home, "html") as WebTileViewHolder).binding.txtTitle.performClick()
        // The link opens outside the app, so the started intent is read from the application's
        // shadow.
        val browser = driver.await { shadowOf(driver.app).nextStartedActivity }
        assertEquals("https://canteen.example/menu", browser.dataString)
    }

    @Test
    fun aLinkTappedInTheWebTileOpensItsAddress() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        val view = (tile(home, "html") as WebTileViewHolder).binding.webViewHtml
        // The web view's client gets the tapped link, as a tap on it in the page gives it.
        val tapped = object : android.webkit.WebResourceRequest {
            // A main-frame GET made by a gesture, with no redirect, as a user's tap in the page
            // would produce.
            override fun getUrl() = android.net.Uri.parse("https://canteen.example/menu")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the link itself instead of letting the web view load it.
        // It did so with an ACTION_VIEW intent for the address, checked below.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, tapped))
        val browser = driver.await { shadowOf(driver.app).nextStartedActivity }
        assertEquals(android.content.Intent.ACTION_VIEW, browser.action)
        assertEquals("https://canteen.example/menu", browser.dataString)
    }
}
