/*
 * Drives the signed-in app through the People section with the org chart flag on. The search field
 * narrows the directory to one row, and that row opens a profile whose manager and org chart come
 * from the server. The profile's star is then turned on and off. The AppDriver holds the fake
 * server, whose store the test seeds before sign-in and reads back afterwards.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The people directory's search field, a profile's star and the org chart with its labels (the edit icon and options: PeopleTest). */
@RunWith(RobolectricTestRunner::class)
class PeopleProfileTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own driver, closed again in
     * close().
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The device is online. */
    @Before
    fun online() = driver.online()

    /** Taps the home shell's drawer entry [name]: the screen that shows its section. */
    private fun openDrawerEntry(home: Activity, name: String): Activity = driver.openDrawerEntry(home, name)

    @Test
    fun thePeopleTabShowsTheSearchFieldWhoseTermFiltersTheDirectoryAndTheStarRedrawsAtOnce() {
        // Set on the stored config before sign-in, so it is in place for whatever the app loads
        // once signed in.
        driver.server.store.`object`("config").addProperty("isOrgChartEnabled", true)
        val shell = openDrawerEntry(driver.signIn("grace@zeus.example"), "People")
        val bar = shell.findViewById<View>(R.id.searchBarView)
        assertEquals(View.VISIBLE, bar.visibility)
        val list = shell.findViewById<RecyclerView>(R.id.recyclerViewPeopleList)
        driver.await { list.adapter!!.itemCount == 5 }
        bar.findViewById<EditText>(R.id.searchEditText).setText("dana")
        // singleOrNull gives null while zero or several rows remain, so the wait ends only when
        // exactly one row is left and it shows Dana Fischer.
        driver.await { rowsOf(list).map { Screens.texts(it) }.singleOrNull()?.contains("Dana Fischer") }
        rowsOf(list)[0].performClick()
        val profile = driver.next()
        driver.await { Screens.texts(profile).contains("Ben Okafor") }
        assertTrue(Screens.texts(profile).any { it.startsWith("Manager") })
        // Assumes ProfileFragmentNew is the activity's first fragment; any other fragment at index
        // 0 makes this cast throw.
        val fragment = (profile as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments[0] as ProfileFragmentNew
        assertEquals(View.VISIBLE, fragment.orgChartSection!!.visibility)
        assertEquals("Ben Okafor", fragment.managerName!!.text.toString())
        // Logged requests start with method and path, so startsWith matches whatever query and
        // status follow.
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/people/org-chart") })
        val star = profile.findViewById<View>(R.id.userHomeFavorites)
        star.performClick()
        // The wait needs both the star's tag and the stored record p4 to change, so a redraw
        // without the server call, or the reverse, keeps it waiting.
        driver.await { star.tag == "enabled" && driver.server.store.find("peopleDirectory", "peopleId", "p4").get("isFavorite").asBoolean }
        star.performClick()
        driver.await { star.tag == "disabled" && !driver.server.store.find("peopleDirectory", "peopleId", "p4").get("isFavorite").asBoolean }
    }
}
