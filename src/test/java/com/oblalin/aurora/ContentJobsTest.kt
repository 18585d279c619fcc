package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The content-detail jobs beyond ContentDetailTest: notification mark-read, page, blog and album detail with translation, zeus and sfcore event detail, events listing, album viewer. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun <A : Activity> open(type: Class<A>, vararg extras: Pair<String, String>): A {
        val intent = Intent(driver.app, type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return driver.launch(type, intent)
    }

    private val sfcoreHost = com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java
    private val zeusHost = com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java

    private fun webData(a: Activity, id: Int): String? = shadowOf(a.findViewById<WebView>(id)).lastLoadDataWithBaseURL?.data

    @Test
    fun sfcoreHostOpenedFromANotificationMarksItReadOnTheServer() {
        signIn("ada@sfcore.example")
        open(sfcoreHost, "contentType" to "EventDetail", "contentId" to "e-1", "fromNotification" to "true", "notificationID" to "n-1")
        driver.await { driver.server.store.find("notifications", "id", "n-1").get("read").asBoolean }
        assertTrue(driver.server.store.requests.contains("PUT /v1/notifications/read -> 200"))
    }

    @Test
    fun zeusPageAndBlogDetailShowTheirTitleAndBodyFromTheServer() {
        signIn("grace@zeus.example")
        val page = open(zeusHost, "contentType" to "PageDetail", "contentId" to "pg-1")
        driver.await { Screens.texts(page).contains("Welcome to the intranet") }
        assertEquals("<p>Start here: news, sites and people.</p>", webData(page, R.id.web_view))
        val blog = open(zeusHost, "contentType" to "BlogDetail", "contentId" to "b-1")
        assertEquals(listOf(com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment::class.java), (blog as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass })
        driver.await { Screens.texts(blog).contains("Notes from the offsite") }
        assertEquals("<p>Three things we decided.</p>", webData(blog, R.id.web_view))
    }

    @Test
    fun zeusPageInAnotherLanguageIsTranslatedOnRequestAndShownAsWrittenAgain() {
        signIn("grace@zeus.example")
        val host = open(zeusHost, "contentType" to "PageDetail", "contentId" to "pg-2")
        val toggle = driver.await { host.findViewById<android.widget.TextView>(R.id.toggle_label).takeIf { it.text == "See translation" } }
        toggle.performClick()
        driver.await { toggle.text == "Show original" }
        assertTrue(Screens.texts(host).containsAll(listOf("[en] Bienvenue au bureau de Paris", "Translated into English")))
        assertEquals("[en] <p>Le bureau ouvre a 8 heures.</p>", webData(host, R.id.web_view))
        toggle.performClick()
        assertEquals("See translation", toggle.text.toString())
        assertEquals("<p>Le bureau ouvre a 8 heures.</p>", webData(host, R.id.web_view))
        assertEquals(1, driver.server.store.requests.count { it == "POST /v1/translate -> 200" })
    }

    @Test
    fun zeusEventDetailShowsTheTitleAndBodyAndRecordsTheRsvp() {
        signIn("grace@zeus.example")
        val host = open(zeusHost, "contentType" to "EventDetail", "contentId" to "e-1")
        driver.await { Screens.texts(host).contains("Town hall") }
        assertEquals("<p>Quarterly town hall with the leadership team.</p>", webData(host, R.id.event_body))
        assertEquals(2, host.findViewById<android.widget.FrameLayout>(R.id.list_organizers_frame).childCount)
        host.findViewById<android.view.View>(R.id.rsvp_maybe).performClick()
        driver.await { driver.server.store.find("events", "contentId", "e-1").has("rsvp") }
        assertEquals("m", driver.server.store.find("events", "contentId", "e-1").getAsJsonObject("rsvp").get("respondedWith").asString)
    }

    @Test
    fun zeusEventInAnotherLanguageIsTranslatedOnRequest() {
        signIn("grace@zeus.example")
        val host = open(zeusHost, "contentType" to "EventDetail", "contentId" to "e-3")
        val button = driver.await { host.findViewById<android.widget.TextView>(R.id.translate_button).takeIf { it.isShown && it.text == "See translation" } }
        button.performClick()
        driver.await { host.findViewById<android.view.View>(R.id.translated_section).isShown }
        assertEquals("[en] Fete de fin d'annee", host.findViewById<android.widget.TextView>(R.id.translated_title).text.toString())
        assertEquals("[en] <p>Tout le monde est invite.</p>", webData(host, R.id.event_body))
        assertEquals("Turn off translation", host.findViewById<android.widget.TextView>(R.id.translate_toggle).text.toString())
    }

    /** Grace's event push for [contentId], its notification tapped: the zeus event detail. */
    private fun zeusEventFromPush(contentId: String): FragmentActivity {
        com.oblalin.aurora.sfcore.Application.ApplicationUtil.loggingOut = false
        signIn("grace@zeus.example")
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to "Event", "contentId" to contentId, "notificationText" to "An event", "notificationId" to "n-5")))
        val manager = driver.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        shadowOf(manager).allNotifications.single().contentIntent.send()
        return driver.next() as FragmentActivity
    }

    @Test
    fun anEnglishZeusEventShowsWhereAndWhoAttendsOffersNoTranslationAndListsItsAttendeesOnATap() {
        val host = zeusEventFromPush("e-1")
        driver.await { Screens.texts(host).contains("Town hall") }
        assertEquals("Main auditorium", host.findViewById<android.widget.TextView>(R.id.event_location).text.toString())
        val attendees = host.findViewById<android.widget.TextView>(R.id.event_attendees)
        assertEquals("Ben Okafor, Chen Wei", attendees.text.toString())
        assertEquals(android.view.View.GONE, host.findViewById<android.view.View>(R.id.layout_translate_view_event).visibility)
        attendees.performClick()
        val people = driver.await { host.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment>().singleOrNull() }
        driver.await { people.binding.recyclerView.adapter?.itemCount == 2 }
        assertEquals(listOf("Ben Okafor", "Chen Wei"), people.viewModel.items.map { it.title })
    }

    @Test
    fun aZeusEventInAnotherLanguageNamesThatLanguageInItsTranslationOffer() {
        val host = zeusEventFromPush("e-3")
        driver.await { host.findViewById<android.widget.TextView>(R.id.translate_text).takeIf { it.isShown }?.text?.toString() == "This event is written in French" }
    }

    @Test
    fun sfcoreEventDetailShowsTheAttendeesFromTheServer() {
        signIn("ada@sfcore.example")
        val host = open(sfcoreHost, "contentType" to "EventDetail", "contentId" to "e-1")
        driver.await { Screens.texts(host).contains("Town hall") }
        assertEquals("Ben Okafor, Chen Wei", host.findViewById<android.widget.TextView>(R.id.event_attendees).text.toString())
        assertEquals("<p>Quarterly town hall with the leadership team.</p>", webData(host, R.id.event_body))
    }

    @Test
    fun eventsListingTabsListTheEventsOfEachPeriodAndATapOpensTheEvent() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        val tabs = com.oblalin.aurora.sfcore.navigation_drawer.events.EventsTabsFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
        val pager = tabs.binding.viewPager
        assertEquals(4, pager.adapter!!.count)
        pager.currentItem = 3
        val later = driver.await { tabs.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("filter") == "after_this_month" }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        driver.await { later.adapter!!.itemCount == 2 }
        driver.await { later.findViewHolderForAdapterPosition(0) }
        assertTrue(Screens.texts(later).containsAll(listOf("Town hall", "Team offsite")))
        later.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = driver.next()
        assertEquals(sfcoreHost, detail.javaClass)
        driver.await { Screens.texts(detail).contains("Town hall") }
    }

    @Test
    fun zeusAlbumDetailListsThePhotosAndVideosAndATapOpensTheViewerThatSwipesThroughThem() {
        signIn("grace@zeus.example")
        val host = open(zeusHost, "contentType" to "AlbumDetail", "contentId" to "a-1")
        driver.await { Screens.texts(host).contains("Summer party photos") }
        val list = host.findViewById<RecyclerView>(R.id.album_list)
        val video = driver.await { list.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals(listOf("m-1", "video v-2"), (0 until list.childCount).map { list.getChildAt(it).contentDescription })
        video.performClick()
        val viewer = driver.next() as com.oblalin.aurora.zeus.album.view.AlbumViewerActivity
        driver.await { viewer.titleText.text == "2 / 2" }
        viewer.pager.currentItem = 0
        assertEquals("1 / 2", viewer.titleText.text.toString())
        assertTrue(driver.server.store.requests.contains("GET /v1/albums/a-1/media -> 200"))
    }
}
