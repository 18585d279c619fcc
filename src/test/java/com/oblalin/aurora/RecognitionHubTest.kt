/*
 * Checks the recognition dashboard against the fake server's delegate awards: which awards and
 * colleagues show, that a skipped award leaves the delegate section, and that the awards carousel
 * previews eight of ten awards while View all lists all ten. Both tests edit the store first and
 * then sign in and open the Recognition drawer entry through openDashboard.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognizeWithAwardShowAllFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Round 4 of the recognition hub: the dashboard, opened from a recognition link as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class RecognitionHubTest {
    /**
     * A fresh driver for each test, closed after each one.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs Grace (app type 2) in as StartTest does; returns the zeus home shell. */
    private fun signIn(): Activity {
        return driver.signIn("grace@zeus.example")
    }

    @Test
    fun aRecognitionLinkOpensTheDashboardWithTheServersAwardsToGiveAndColleaguesToRecognize() {
        // SKIPPED on da-2 is expected to drop it from the delegate section, while its nomination
        // still shows elsewhere.
        driver.server.store.find("delegateAwards", "id", "da-2").addProperty("status", "SKIPPED")
        val (shell, hub) = openDashboard()
        // The dashboard opens inside the zeus home shell, not in a separate activity.
        assertEquals(Home_BaseActivity::class.java, shell.javaClass)
        val list = hub.requireView() as RecyclerView
        // Texts are gathered from the whole list, so the names may come from any section.
        driver.await { Screens.texts(list).takeIf { it.containsAll(listOf("Team Player", "Ada Lovelace", "Grace Hopper", "Alan Turing")) } }
        // My delegate awards (section 1) leave the skipped one out; the nomination for that award still shows.
        val mine = driver.await { (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == 1 }
            ?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView } }
        // Innovator of the Year is da-2's award, and the message lists the section's texts on
        // failure.
        assertTrue(Screens.texts(mine).toString(), "Team Player" in Screens.texts(mine) && "Innovator of the Year" !in Screens.texts(mine))
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/recognition/delegate-awards") })
    }

    /** Opens the dashboard from a recognition link, as the app does; returns its shell and fragment. */
    private fun openDashboard(): Pair<FragmentActivity, RecognitionHubFragment> {
        val home = signIn()
        val shell = driver.openDrawerEntry(home, "Recognition") as FragmentActivity
        return shell to driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }
    }

    @Test
    fun theAwardsSectionPreviewsEightOfTheServersTenAwardsAndViewAllListsAllTen() {
        val awards = driver.server.store.list("delegateAwards")
        // Copies of the first entry, da-3 to da-10, each with its own award id and name, bring the
        // server to ten awards.
        for (i in 3..10) awards.add(awards[0].deepCopy().asJsonObject.apply {
            addProperty("id", "da-$i"); getAsJsonObject("award").apply { addProperty("id", "aw-$i"); addProperty("awardName", "Award $i") } })
        val (shell, hub) = openDashboard()
        // Waits until the carousel holds eight items while the server has ten.
        val carousel = driver.await { hub.view?.findViewById<RecyclerView>(R.id.rvAwards)?.takeIf { it.adapter?.itemCount == 8 } }
        (carousel.parent as View).findViewById<View>(R.id.tvViewAll).performClick()
        // The View all tapped above is found through the carousel's parent. The show-all adapter
        // is then waited on until it holds all ten.
        val all = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognizeWithAwardShowAllFragment>().firstOrNull()?.adapter?.takeIf { it.itemCount == 10 } }
        assertEquals(10, all.itemCount)
    }
}
