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
            "contentType" to "Orgchart", "peopleId" to "p-2")
        driver.await { Screens.texts(host).any { it.startsWith("Manager: ") } }
        assertEquals(listOf("Ben Report, Engineer", "Manager: Ada Manager, Head of Engineering"), Screens.texts(host))
        assertTrue(driver.server.store.requests.contains("GET /v1/people/p-2/org-chart -> 200"))
    }

    @Test
    fun zeusHostOpensTheFragmentItsContentTypeNames() {
        signIn("grace@zeus.example")
        val event = detail(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java,
            "contentType" to "EventDetail", "contentId" to "e-1")
        assertEquals(listOf(com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment::class.java), fragments(event))
        val org = detail(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java,
            "contentType" to "Orgchart", "peopleId" to "p-2")
        assertEquals(listOf(com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment::class.java), fragments(org))
        driver.await { Screens.texts(org).contains("Manager: Ada Manager, Head of Engineering") }
    }
}
