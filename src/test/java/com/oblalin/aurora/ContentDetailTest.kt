package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The content-detail jobs: the detail host of both app types, event detail with its RSVP, and the org chart. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun <A : Activity> detail(type: Class<A>, vararg extras: Pair<String, String>): A {
        val intent = Intent(driver.app, type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return driver.launch(type, intent)
    }

    private fun fragments(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass }

    @Test
    fun sfcoreEventDetailShowsTheEventAndRecordsTheRsvp() {
        signIn("ada@sfcore.example")
        val host = detail(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java,
            "contentType" to "EventDetail", "contentId" to "e-1")
        assertEquals(listOf(com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment::class.java), fragments(host))
        driver.await { Screens.texts(host).contains("Town hall") }
        host.findViewById<android.view.View>(R.id.rsvp_yes).performClick()
        driver.await { driver.server.store.find("events", "contentId", "e-1").has("rsvp") }
        assertEquals("y", driver.server.store.find("events", "contentId", "e-1").getAsJsonObject("rsvp").get("respondedWith").asString)
    }

    @Test
    fun sfcoreOrgChartShowsThePersonAndTheirManagerFromTheServer() {
        signIn("ada@sfcore.example")
        val host = detail(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java,
            "contentType" to "Orgchart", "peopleId" to "p2")
        driver.await { Screens.texts(host).any { it.startsWith("Manager: ") } }
        assertEquals(listOf("Ben Okafor, Operations Manager", "Manager: Ana Lopez, Communications Lead", "Reports: Dana Fischer, Engineer",
            "Reports: Eli Cohen, Engineer"), Screens.texts(host))
        assertTrue(driver.server.store.requests.contains("GET /v1/people/p2/org-chart -> 200"))
    }

    @Test
    fun theOrgChartOpenedFromAProfileThatAPushOpensShowsThePersonAndTheirManager() {
        // The repositories that the app keeps for the process would still call an earlier test's server.
        com.oblalin.aurora.zeus.navigation_drawer.onboarding.RepositoryProvider::class.java.getDeclaredField("peopleRepository")
            .apply { isAccessible = true }.set(null, null)
        app.userinfo.network.UserInfoRepository.instance = null
        com.oblalin.aurora.sfcore.Application.ApplicationUtil.loggingOut = false
        // The organisation shows org charts.
        driver.server.store.`object`("config").addProperty("isOrgChartEnabled", true)
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        signIn("grace@zeus.example")
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "follow", "people_Id" to "p4", "notificationText" to "Dana Fischer followed you", "notificationId" to "n1")))
        val manager = driver.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        shadowOf(manager).allNotifications.single().contentIntent.send()
        val profile = driver.next()
        driver.await { profile.findViewById<android.view.View>(R.id.loParentChild)?.takeIf { it.hasOnClickListeners() } }.performClick()
        val chart = driver.next()
        driver.await { Screens.texts(chart).contains("Manager: Ben Okafor, Operations Manager") }
        assertTrue(Screens.texts(chart).contains("Dana Fischer, Engineer"))
    }

    @Test
    fun zeusHostOpensTheFragmentItsContentTypeNames() {
        signIn("grace@zeus.example")
        val event = detail(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java,
            "contentType" to "EventDetail", "contentId" to "e-1")
        assertEquals(listOf(com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment::class.java), fragments(event))
        val org = detail(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java,
            "contentType" to "Orgchart", "peopleId" to "p2")
        assertEquals(listOf(com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment::class.java), fragments(org))
        driver.await { Screens.texts(org).contains("Manager: Ana Lopez, Communications Lead") }
    }
}
