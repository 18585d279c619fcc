/*
 * Walks through one org chart session under Robolectric. With org charts turned on in the fake
 * server's config, the test opens a colleague's profile and taps into the chart. After each tap it
 * reads the chart's RecyclerView as a flat list of row texts. A tap on another person reloads the
 * chart around them from the server, and a tap on the person at the top opens a popup layover
 * whose link starts their profile.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The org chart shows its people on cards; a tap on the manager or a report moves the chart to them, and the charted person's layover opens their profile. */
@RunWith(RobolectricTestRunner::class)
class OrgChartTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun tappingTheManagerAndThenAReportMovesTheChartAndThePersonsLayoverOpensTheirProfile() {
        // The organisation shows org charts.
        driver.server.store.`object`("config").addProperty("isOrgChartEnabled", true)
        driver.online()
        val profile = driver.openProfile(driver.signIn("grace@zeus.example"), "Dana Fischer")
        // The wait ends once the profile's parent-child view exists and has a click listener, and
        // only then is it tapped.
        driver.await { profile.findViewById<View>(R.id.loParentChild)?.takeIf { it.hasOnClickListeners() } }.performClick()
        val chart = driver.next() as FragmentActivity
        val list = driver.await { chart.supportFragmentManager.fragments.filterIsInstance<OrgChartFragment>().singleOrNull()?.view as RecyclerView? }
        // The full list is asserted only after both the charted person at the top and the
        // manager's row show.
        driver.await { rowTexts(list).take(2) == listOf("Dana Fischer", "Engineer") && "Ben Okafor" in rowTexts(list) }
        assertEquals(listOf("Dana Fischer", "Engineer", "Engineering", "Manager", "Ben Okafor", "Operations Manager", "Operations"), rowTexts(list))

        rowShowing(list, "Ben Okafor").performClick()
        driver.await { rowTexts(list).firstOrNull() == "Ben Okafor" && "Eli Cohen" in rowTexts(list) }
        assertEquals(listOf("Ben Okafor", "Operations Manager", "Operations", "Manager", "Ana Lopez", "Communications Lead", "Communications",
            "Direct reports", "Dana Fischer", "Engineer", "Engineering", "Eli Cohen", "Engineer", "Engineering"), rowTexts(list))
        // OrgChartState is a shared object, and after the move its selectedIndex must be 2.
        assertEquals(2, OrgChartState.selectedIndex)
        assertTrue(driver.server.store.requests.contains("GET /v1/people/p2/org-chart -> 200"))

        rowShowing(list, "Eli Cohen").performClick()
        // The exact list shows that the new person is on top, with their manager and no reports.
        driver.await { rowTexts(list) == listOf("Eli Cohen", "Engineer", "Engineering", "Manager", "Ben Okafor", "Operations Manager", "Operations") }

        // A tap on the person already at the top opens the layover instead of moving the chart.
        rowShowing(list, "Eli Cohen").performClick()
        // The layover is a PopupWindow, found through the shadow of the application.
        val layover = driver.await { shadowOf(driver.app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.orgChartLayoverProfile) }
        assertEquals("View profile of Eli Cohen", layover.text.toString())
        layover.performClick()
        val eli = driver.next()
        // The profile is started with that person's peopleId as an extra.
        assertEquals("p5", eli.intent.getStringExtra("peopleId"))
        driver.await { Screens.texts(eli).contains("Eli Cohen") }
    }
}
