/*
 * Opens content-detail screens from pushes and checks single parts of them. On the zeus page, the
 * photo credit and source line are shown or hidden according to the content. On the sfcore event,
 * the sentiment scale labels turn grey and disabled after an answer. On the zeus event header, the
 * category, site and author links are checked. fromPush signs in, drains the queued screens,
 * delivers one content push and taps the only notification; some tests first add content to the
 * stub store or call online on the driver.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Parts of the content-detail screens, each opened from its push: the page's photo credit and source line, the event header's links, likes, favourites and shares, the answered sentiment scale. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailPartsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** [email] signed in, the detail screen of a push about [contentId] of [contentType] tapped. */
    private fun fromPush(email: String, contentType: String, contentId: String): FragmentActivity {
        // Sign-in starts screens of its own; 2 s of idling and a drained start queue leave
        // driver.next to return the screen that the notification tap opens.
        driver.signIn(email)
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to contentType, "contentId" to contentId, "notificationText" to "New content", "notificationId" to "n-1")))
        // single requires the push to have posted exactly one notification.
        shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        // The cast fails if the opened screen is not a FragmentActivity.
        return driver.next() as FragmentActivity
    }

    private fun text(a: Activity, id: Int): TextView = a.findViewById(id)

    @Test
    fun zeusPageShowsItsCoverPhotoCreditAndSourceLine() {
        val page = fromPush("grace@zeus.example", "Page", "pg-1")
        // The credit view is looked up, then awaited until it is visible, so the wait is on the
        // bound content and not on the view existing.
        val credit = driver.await { text(page, R.id.un_splash_txt).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Photo by Lena Park on Unsplash", credit.text.toString())
        assertEquals("https://news.example/intranet-launch", text(page, R.id.source_text).text.toString())
        assertEquals(View.VISIBLE, text(page, R.id.source_text).visibility)
    }

    @Test
    fun aZeusPageWithoutPhotoOrSourceShowsNeitherLine() {
        val page = fromPush("grace@zeus.example", "Page", "pg-2")
        // Waiting for the page's body text makes sure the content is bound before the two
        // visibilities are read.
        driver.await { Screens.texts(page).contains("Bienvenue au bureau de Paris") }
        assertEquals(View.GONE, text(page, R.id.un_splash_txt).visibility)
        assertEquals(View.GONE, text(page, R.id.source_text).visibility)
    }

    @Test
    fun sfcoreEventGreysAndDisablesTheScaleLabelsOnceTheSentimentQuestionIsAnswered() {
        // Adds an event that has a satisfied-scale sentiment configuration and no stored answer,
        // so all three labels start enabled.
        driver.server.store.list("events").add(com.google.gson.JsonParser.parseString(
            """{"contentId":"e-s","title":"Benefits fair","type":"event","language":"en","body":"<p>Stands in the lobby.</p>","sentimentConfiguration":{"questionScale":"satisfied"}}"""))
        val host = fromPush("ada@sfcore.example", "Event", "e-s")
        val options = host.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sentiment_options)
        val first = driver.await { options.findViewHolderForAdapterPosition(0)?.itemView }
        val labels = listOf(R.id.scale_left_label, R.id.scale_center_label, R.id.scale_right_label).map { text(host, it) }
        assertTrue(labels.all { it.isEnabled })
        // Clicking the first option answers the question; the wait then holds until none of the
        // three labels is enabled.
        first.performClick()
        driver.await { labels.none { it.isEnabled } }
        // The grey comes from the sfcore module's colour resource, resolved against the host, and
        // is compared as an int.
        val grey = androidx.core.content.ContextCompat.getColor(host, com.oblalin.aurora.sfcore.R.color.scale_disabled_text)
        assertTrue(labels.all { it.currentTextColor == grey })
        assertTrue(driver.server.store.find("events", "contentId", "e-s").has("sentiment"))
    }

    @Test
    fun zeusEventHeaderLinksOpenTheCategoryTheSiteAndTheAuthor() {
        driver.online()
        val host = fromPush("grace@zeus.example", "Event", "e-1")
        val site = driver.await { text(host, R.id.event_site).takeIf { it.isShown } }
        assertEquals("Company", site.text.toString())
        // The category link opens a fragment inside the same activity, so it is looked up among
        // the host's fragments rather than as a started activity.
        text(host, R.id.event_category).performClick()
        val category = driver.await { host.supportFragmentManager.fragments.filterIsInstance<pages.EventDetailPageFragment>().singleOrNull()?.view?.findViewById<TextView>(R.id.category_events_title) }
        assertEquals("Company events", category.text.toString())
        // Back must remove the category fragment before the site link is tried.
        host.onBackPressedDispatcher.onBackPressed()
        driver.await { host.supportFragmentManager.fragments.none { it is pages.EventDetailPageFragment } }
        site.performClick()
        // The site link starts two screens in order: the site detail base first, then the sites
        // dashboard, whose static siteid_atDashboard must then hold s-1.
        val dashboard = driver.next()
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity::class.java, dashboard.javaClass)
        assertEquals(sitesdashboard.SitesDashBoardActivity::class.java, driver.next().javaClass)
        assertEquals("s-1", sitesdashboard.SitesDashBoardActivity.siteid_atDashboard)
        text(host, R.id.event_author).performClick()
        val profile = driver.next() as FragmentActivity
        driver.await { Screens.texts(profile).contains("Ben Okafor") }
        // The author link opens a profile whose intent carries the person's id under peopleId.
        assertEquals("p2", profile.intent.getStringExtra("peopleId"))
    }
}
