/*
 * Opens the e-1 zeus event from a content push and taps its category. The test checks that the
 * category page lists only the future events in that category, and that tapping a row starts a new
 * detail screen for that event.
 */
package com.oblalin.aurora

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A zeus event's category, opened from the event's header: the category's events from the server, a row opening its event. */
@RunWith(RobolectricTestRunner::class)
class EventCategoryTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun zeusEventCategoryListsTheCategorysEventsAndARowOpensTheEvent() {
        driver.online()
        driver.signIn("grace@zeus.example")
        // 40 rounds of 50 ms give 2 s of simulated time; the loop that follows discards the
        // screens queued by sign-in.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to "Event", "contentId" to "e-1", "notificationText" to "New content", "notificationId" to "n-1")))
        shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        val host = driver.next() as FragmentActivity
        // The category label is tappable only once it is shown, which happens after the event has
        // loaded.
        driver.await { host.findViewById<TextView>(R.id.event_category).takeIf { it.isShown } }.performClick()
        // The category page is an EventDetailPageFragment added to the same host; the test waits
        // for its view.
        val page = driver.await { host.supportFragmentManager.fragments.filterIsInstance<pages.EventDetailPageFragment>().singleOrNull()?.view }
        assertEquals("Company events", page.findViewById<TextView>(R.id.category_events_title).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.category_events_list)
        val row = driver.await { list.findViewHolderForAdapterPosition(0)?.itemView }
        // Of the seed's future events, only the town hall is in the category (the team offsite has none).
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Town hall", row.findViewById<TextView>(R.id.titleText).text.toString())
        row.performClick()
        val event = driver.next() as FragmentActivity
        // The row opens the event by its id, passed as the "contentId" extra, and the new screen
        // then shows that event's location.
        assertEquals("e-1", event.intent.getStringExtra("contentId"))
        driver.await { Screens.texts(event).contains("Main auditorium") }
    }
}
