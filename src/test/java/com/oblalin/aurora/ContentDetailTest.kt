/*
 * Covers the sfcore event detail opened from a push, with its RSVP, and the org chart reached two
 * ways. On sfcore it opens from an internal link; on zeus it opens from a profile that a follow
 * push opened. signIn drains the screens that sign-in queues and returns the screen it reached,
 * which the link test uses as its context. The assertions check the host activity's class, the
 * exact list of fragment classes, the shown texts and the stub server's store and request log.
 */
package com.oblalin.aurora

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The content-detail jobs: the sfcore event detail (from its push) with its RSVP, and the org chart of both app types (from its link, from a profile). */
@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs [email] in and lets the screens that the sign-in still queues run out. */
    private fun signIn(email: String): Activity {
        // The returned screen is the one that sign-in reached; internal links are opened from it.
        val home = driver.signIn(email)
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        return home
    }

    /** [email]'s push about the event [contentId], its notification tapped: the detail screen it opens. */
    private fun eventFromPush(email: String, contentId: String): Activity {
        signIn(email)
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to "Event", "contentId" to contentId, "notificationText" to "An event", "notificationId" to "n-1")))
        val manager = driver.app.getSystemService(android.app.NotificationManager::class.java)
        // Tapping the single posted notification starts the detail screen, which driver.next then
        // returns.
        shadowOf(manager).allNotifications.single().contentIntent.send()
        return driver.next()
    }

    /**
     * Maps the hosted fragments to their classes for exact list comparison; the cast fails if the
     * activity is not a FragmentActivity.
     */
    private fun fragments(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass }

    @Test
    fun sfcoreEventDetailShowsTheEventAndRecordsTheRsvp() {
        val host = eventFromPush("ada@sfcore.example", "e-1")
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, host.javaClass)
        // The host must hold the event fragment and no other fragment.
        assertEquals(listOf(com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment::class.java), fragments(host))
        driver.await { Screens.texts(host).contains("Town hall") }
        host.findViewById<android.view.View>(R.id.rsvp_yes).performClick()
        // The RSVP reaches the store after the click returns, so the test waits for the rsvp field
        // before reading it; a yes is stored as "y" under respondedWith.
        driver.await { driver.server.store.find("events", "contentId", "e-1").has("rsvp") }
        assertEquals("y", driver.server.store.find("events", "contentId", "e-1").getAsJsonObject("rsvp").get("respondedWith").asString)
    }

    @Test
    fun sfcoreOrgChartShowsThePersonAndTheirManagerFromTheServer() {
        val home = signIn("ada@sfcore.example")
        // The internal link asks for the org chart of p2; both flags are passed as false.
        app.deeplink.IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"Orgchart","peopleID":"p2"}""", false, false)
        val host = driver.next()
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, host.javaClass)
        // The chart is the OrgChartFragment's root view, taken as a RecyclerView; the wait
        // continues while no such fragment or view exists.
        val chart = driver.await { (host as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment>().singleOrNull()?.view as androidx.recyclerview.widget.RecyclerView? }
        // Waiting for the last name in the expected list makes sure every row is bound before the
        // whole list is compared.
        driver.await { "Eli Cohen" in rowTexts(chart) }
        // Expected order: the person, then a Manager heading with the manager, then a Direct
        // reports heading with each report, each followed by a title and a department.
        assertEquals(listOf("Ben Okafor", "Operations Manager", "Operations", "Manager", "Ana Lopez", "Communications Lead", "Communications",
            "Direct reports", "Dana Fischer", "Engineer", "Engineering", "Eli Cohen", "Engineer", "Engineering"), rowTexts(chart))
        // Log entries record the method, the path and the response status.
        assertTrue(driver.server.store.requests.contains("GET /v1/people/p2/org-chart -> 200"))
    }

    @Test
    fun theOrgChartOpenedFromAProfileThatAPushOpensShowsThePersonAndTheirManager() {
        // The organisation shows org charts.
        driver.server.store.`object`("config").addProperty("isOrgChartEnabled", true)
        driver.online()
        signIn("grace@zeus.example")
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "follow", "people_Id" to "p4", "notificationText" to "Dana Fischer followed you", "notificationId" to "n1")))
        val manager = driver.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        shadowOf(manager).allNotifications.single().contentIntent.send()
        val profile = driver.next()
        // The org-chart entry is awaited until it has a click listener, so the click lands only
        // after the profile has set up the entry.
        driver.await { profile.findViewById<android.view.View>(R.id.loParentChild)?.takeIf { it.hasOnClickListeners() } }.performClick()
        val chart = driver.next()
        // The chart opened from a zeus profile is hosted with the sfcore OrgChartFragment as its
        // only fragment.
        assertEquals(listOf(com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment::class.java), fragments(chart))
        driver.await { Screens.texts(chart).containsAll(listOf("Manager", "Ben Okafor", "Operations Manager")) }
        assertTrue(Screens.texts(chart).contains("Dana Fischer"))
    }
}
