package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.IntentFactory
import com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 27: the people directory's search field, a profile's star, its edit icon and options, and the org chart's labels. */
@RunWith(RobolectricTestRunner::class)
class PeopleProfileTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The people repositories kept for the process would call the previous test's server; the device is online. */
    @Before
    fun freshAndOnline() {
        com.oblalin.aurora.zeus.navigation_drawer.onboarding.RepositoryProvider::class.java.getDeclaredField("peopleRepository")
            .apply { isAccessible = true }.set(null, null)
        app.userinfo.network.UserInfoRepository.instance = null
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the home shell's drawer entry [name] and creates the shell that it opens. */
    private fun openDrawerEntry(home: Activity, name: String): Activity {
        rows(home.findViewById(R.id.navigationRecyclerView)).first { Screens.texts(it).contains(name) }.performClick()
        return driver.next()
    }

    @Test
    fun thePeopleTabShowsTheSearchFieldWhoseTermFiltersTheDirectoryAndTheStarRedrawsAtOnce() {
        driver.server.store.`object`("config").addProperty("isOrgChartEnabled", true)
        val shell = openDrawerEntry(driver.signIn("grace@zeus.example"), "People")
        val bar = shell.findViewById<View>(R.id.searchBarView)
        assertEquals(View.VISIBLE, bar.visibility)
        val list = shell.findViewById<RecyclerView>(R.id.recyclerViewPeopleList)
        driver.await { list.adapter!!.itemCount == 5 }
        bar.findViewById<EditText>(R.id.searchEditText).setText("dana")
        driver.await { rows(list).map { Screens.texts(it) }.singleOrNull()?.contains("Dana Fischer") }
        rows(list)[0].performClick()
        val profile = driver.next()
        driver.await { Screens.texts(profile).contains("Ben Okafor") }
        assertTrue(Screens.texts(profile).any { it.startsWith("Manager") })
        val star = profile.findViewById<View>(R.id.userHomeFavorites)
        star.performClick()
        driver.await { star.tag == "enabled" && driver.server.store.find("peopleDirectory", "peopleId", "p4").get("isFavorite").asBoolean }
        star.performClick()
        driver.await { star.tag == "disabled" && !driver.server.store.find("peopleDirectory", "peopleId", "p4").get("isFavorite").asBoolean }
    }

    @Test
    fun onesOwnProfileOpensItsSettingsFromTheEditIconAndTheThemeFromItsOptions() {
        val home = driver.signIn("grace@zeus.example")
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"ProfileDetail","peopleID":"p-grace"}""", false, false)
        val profile = driver.next()
        driver.await { Screens.texts(profile).contains("Grace Hopper") }
        profile.findViewById<View>(R.id.user_edit_profile).performClick()
        val settings = driver.next() as ProfileSettingsActivity
        driver.await { settings.findViewById<View>(R.id.rlLanguage)?.hasOnClickListeners() == true }
        profile.findViewById<View>(R.id.user_home_location).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        val theme = driver.next() as ProfileSettingsActivity
        assertTrue(Screens.texts(theme).containsAll(listOf("System default", "Light", "Dark")))
    }
}
