package com.oblalin.aurora

import android.app.Activity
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

/** The content-detail jobs beyond ContentDetailTest, each opened from its push: notification mark-read, page, blog and album detail with translation, zeus and sfcore event detail, events listing, album viewer. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver, and
     * close shuts it down afterwards.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs [email] in and lets the screens that the sign-in still queues run out. */
    private fun signIn(email: String): Activity {
        val home = driver.signIn(email)
        // 40 rounds of 50 ms move the main looper 2 s forward in simulated time, and each round
        // also sleeps 10 ms of real time so that background threads can post their results.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Each call to nextStartedActivity removes one queued intent, so this loop discards every
        // screen started during sign-in and the next `driver.next()` returns only the screen the
        // push opens.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        return home
    }

    /** A push about the content [contentId] of [contentType] (Page, BlogPost, Event, Album), its notification tapped: the detail screen it opens. */
    private fun push(contentType: String, contentId: String): FragmentActivity {
        val manager = shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java))
        // The snapshot lets a second push in the same test, such as the blog push after the page
        // push, find only the notification it added itself.
        val before = manager.allNotifications
        // The data map has the shape of a content push; its notificationId "n-1" is the store row
        // that the read-mark test expects to become read.
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to contentType, "contentId" to contentId, "notificationText" to "New content", "notificationId" to "n-1")))
        // The notification that this push posted: the manager orders them by their (random) ids, not as posted.
        manager.allNotifications.single { posted -> before.none { it === posted } }.contentIntent.send()
        // The cast is needed because the tests read supportFragmentManager on the host.
        return driver.next() as FragmentActivity
    }

    /** [email] signed in, the detail screen of a push about [contentId]. */
    private fun fromPush(email: String, contentType: String, contentId: String): FragmentActivity {
        signIn(email)
        return push(contentType, contentId)
    }

    /**
     * Both hosts share the class name DetailActivity_All but live in different packages, so
     * comparing `javaClass` shows which branch handled the push.
     */
    private val sfcoreHost = com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java
    private val zeusHost = com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java

    /**
     * Returns the HTML last passed to loadDataWithBaseURL on that WebView, or null if the view
     * never received data that way.
     */
    private fun webData(a: Activity, id: Int): String? = shadowOf(a.findViewById<WebView>(id)).lastLoadDataWithBaseURL?.data

    @Test
    fun sfcoreHostOpenedFromANotificationMarksItReadOnTheServer() {
        assertEquals(sfcoreHost, fromPush("ada@sfcore.example", "Event", "e-1").javaClass)
        // Marking the notification read happens asynchronously after the host opens, so the test
        // polls the store until the row's read flag becomes true.
        driver.await { driver.server.store.find("notifications", "id", "n-1").get("read").asBoolean }
        assertTrue(driver.server.store.requests.contains("PUT /v1/notifications/read -> 200"))
    }

    @Test
    fun zeusPageAndBlogDetailShowTheirTitleAndBodyFromTheServer() {
        val page = fromPush("grace@zeus.example", "Page", "pg-1")
        assertEquals(zeusHost, page.javaClass)
        driver.await { Screens.texts(page).contains("Welcome to the intranet") }
        assertEquals("<p>Start here: news, sites and people.</p>", webData(page, R.id.web_view))
        // The second push reuses the existing session without signing in again; a blog post is
        // shown by the same PageDetailFragment as a page.
        val blog = push("BlogPost", "b-1")
        assertEquals(listOf(com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment::class.java), blog.supportFragmentManager.fragments.map { it.javaClass })
        driver.await { Screens.texts(blog).contains("Notes from the offsite") }
        assertEquals("<p>Three things we decided.</p>", webData(blog, R.id.web_view))
    }

    @Test
    fun zeusPageInAnotherLanguageIsTranslatedOnRequestAndShownAsWrittenAgain() {
        val host = fromPush("grace@zeus.example", "Page", "pg-2")
        // Waits until the toggle exists and offers "See translation", then returns that toggle for
        // the clicks that follow.
        val toggle = driver.await { host.findViewById<android.widget.TextView>(R.id.toggle_label).takeIf { it.text == "See translation" } }
        toggle.performClick()
        driver.await { toggle.text == "Show original" }
        assertTrue(Screens.texts(host).containsAll(listOf("[en] Bienvenue au bureau de Paris", "Translated into English")))
        assertEquals("[en] <p>Le bureau ouvre a 8 heures.</p>", webData(host, R.id.web_view))
        toggle.performClick()
        assertEquals("See translation", toggle.text.toString())
        assertEquals("<p>Le bureau ouvre a 8 heures.</p>", webData(host, R.id.web_view))
        // Exactly one translate call is allowed: switching back to the original reuses the body
        // already held and must not call the server again.
        assertEquals(1, driver.server.store.requests.count { it == "POST /v1/translate -> 200" })
    }

    @Test
    fun zeusEventDetailShowsTheTitleAndBodyAndRecordsTheRsvp() {
        val host = fromPush("grace@zeus.example", "Event", "e-1")
        assertEquals(listOf(com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment::class.java), host.supportFragmentManager.fragments.map { it.javaClass })
        driver.await { Screens.texts(host).contains("Town hall") }
        assertEquals("<p>Quarterly town hall with the leadership team.</p>", webData(host, R.id.event_body))
        // The organizers frame is expected to hold two child views for the seeded event.
        assertEquals(2, host.findViewById<android.widget.FrameLayout>(R.id.list_organizers_frame).childCount)
        host.findViewById<android.view.View>(R.id.rsvp_maybe).performClick()
        // The RSVP is written asynchronously, so the test polls until the event row has an rsvp
        // object; tapping "maybe" must store the response "m".
        driver.await { driver.server.store.find("events", "contentId", "e-1").has("rsvp") }
        assertEquals("m", driver.server.store.find("events", "contentId", "e-1").getAsJsonObject("rsvp").get("respondedWith").asString)
    }

    /** The like and favourite icons of an event that is neither liked nor a favourite show in the brand colour. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theEmptyLikeAndFavouriteIconsOfAZeusEventAreInTheBrandColour() {
        val host = fromPush("grace@zeus.example", "Event", "e-1")
        driver.await { Screens.texts(host).contains("Town hall") }
        // Draws the icon into a 24 x 24 bitmap and reads the pixel at x 1, y 12. The NATIVE
        // graphics mode is what makes Canvas rasterise real pixels.
        fun pixel(icon: android.graphics.drawable.Drawable): Int {
            val bitmap = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888)
            icon.setBounds(0, 0, 24, 24)
            icon.draw(android.graphics.Canvas(bitmap))
            return bitmap.getPixel(1, 12)
        }
        assertEquals(app.prefs.UserPrefs.getBrandColorValue(), pixel(host.findViewById<android.widget.ImageView>(R.id.toggle_icon).drawable))
        assertEquals(app.prefs.UserPrefs.getBrandColorValue(), pixel(host.findViewById<android.view.View>(R.id.favorite_button).background))
    }

    @Test
    fun zeusEventInAnotherLanguageIsTranslatedOnRequest() {
        val host = fromPush("grace@zeus.example", "Event", "e-3")
        // The button must be both shown and labelled "See translation" before the click, otherwise
        // the click could land before the language check has finished.
        val button = driver.await { host.findViewById<android.widget.TextView>(R.id.translate_button).takeIf { it.isShown && it.text == "See translation" } }
        button.performClick()
        driver.await { host.findViewById<android.view.View>(R.id.translated_section).isShown }
        assertEquals("[en] Fete de fin d'annee", host.findViewById<android.widget.TextView>(R.id.translated_title).text.toString())
        assertEquals("[en] <p>Tout le monde est invite.</p>", webData(host, R.id.event_body))
        assertEquals("Turn off translation", host.findViewById<android.widget.TextView>(R.id.translate_toggle).text.toString())
        // After the translation, the same button shows the turn_off_translation string resource.
        assertEquals(host.getString(R.string.turn_off_translation), button.text.toString())
    }

    /** [host]'s event location tapped: the location screen, whose location opens as a web address. */
    private fun openLocation(host: FragmentActivity) {
        // The location text fills in only after the event loads, so the test waits for it to be
        // non-empty before tapping it.
        val location = driver.await { host.findViewById<android.widget.TextView>(R.id.event_location).takeIf { it.text.isNotEmpty() } }
        location.performClick()
        // Waits until exactly one EventLocationFragment is present and resumed; the zeus and
        // sfcore hosts both use this sfcore fragment.
        val screen = driver.await { host.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment>().singleOrNull()?.takeIf { it.isResumed } }
        assertEquals("meet.example/town-hall", screen.location.text.toString())
        screen.location.performClick()
        val opened = shadowOf(driver.app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, opened.action)
        assertEquals("https://meet.example/town-hall", opened.dataString)
    }

    @Test
    fun theLocationOfAZeusEventOpensInTheLocationScreenAndFromThereAsAWebAddress() {
        // The location is added to the seeded event before sign-in, so the detail request returns
        // it.
        driver.server.store.find("events", "contentId", "e-1").addProperty("location", "meet.example/town-hall")
        openLocation(fromPush("grace@zeus.example", "Event", "e-1"))
    }

    @Test
    fun theLocationOfAnSfcoreEventOpensInTheLocationScreenAndFromThereAsAWebAddress() {
        driver.server.store.find("events", "contentId", "e-1").addProperty("location", "meet.example/town-hall")
        openLocation(fromPush("ada@sfcore.example", "Event", "e-1"))
    }

    @Test
    fun anEnglishZeusEventShowsWhereAndWhoAttendsOffersNoTranslationAndListsItsAttendeesOnATap() {
        val host = fromPush("grace@zeus.example", "Event", "e-1")
        driver.await { Screens.texts(host).contains("Town hall") }
        assertEquals("Main auditorium", host.findViewById<android.widget.TextView>(R.id.event_location).text.toString())
        val attendees = host.findViewById<android.widget.TextView>(R.id.event_attendees)
        assertEquals("Ben Okafor, Chen Wei", attendees.text.toString())
        // For an English event the translate row stays GONE.
        assertEquals(android.view.View.GONE, host.findViewById<android.view.View>(R.id.layout_translate_view_event).visibility)
        attendees.performClick()
        // Tapping the attendees line adds an AttendingOrganizerFragment; the test then waits for
        // its adapter to hold both attendees.
        val people = driver.await { host.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment>().singleOrNull() }
        driver.await { people.binding.recyclerView.adapter?.itemCount == 2 }
        assertEquals(listOf("Ben Okafor", "Chen Wei"), people.viewModel.items.map { it.title })
    }

    @Test
    fun aZeusEventInAnotherLanguageNamesThatLanguageInItsTranslationOffer() {
        val host = fromPush("grace@zeus.example", "Event", "e-3")
        driver.await { host.findViewById<android.widget.TextView>(R.id.translate_text).takeIf { it.isShown }?.text?.toString() == "This event is written in French" }
    }

    @Test
    fun sfcoreEventDetailShowsWhereItTakesPlaceAndTheAttendeesFromTheServer() {
        val host = fromPush("ada@sfcore.example", "Event", "e-1")
        driver.await { Screens.texts(host).contains("Town hall") }
        assertEquals("Main auditorium", host.findViewById<android.widget.TextView>(R.id.event_location).text.toString())
        assertEquals("Ben Okafor, Chen Wei", host.findViewById<android.widget.TextView>(R.id.event_attendees).text.toString())
        assertEquals("<p>Quarterly town hall with the leadership team.</p>", webData(host, R.id.event_body))
    }

    @Test
    fun eventsListingTabsListTheEventsOfEachPeriodAndATapOpensTheEvent() {
        val home = driver.openDrawerEntry(signIn("ada@sfcore.example"), "Events") as FragmentActivity
        // The tabs fragment appears only after the drawer entry's screen settles, so the test
        // waits for it.
        val tabs = driver.await { home.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.events.EventsTabsFragment>().firstOrNull() }
        val pager = tabs.binding.viewPager
        // There are four period tabs; index 3 is the one whose child fragment carries the filter
        // "after_this_month".
        assertEquals(4, pager.adapter!!.count)
        pager.currentItem = 3
        // Polls until the child fragment for "after_this_month" has created its view, then returns
        // its list.
        val later = driver.await { tabs.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("filter") == "after_this_month" }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        driver.await { later.adapter!!.itemCount == 2 }
        // Waits for the first row to be bound, because the texts and the click below need an
        // attached view holder.
        driver.await { later.findViewHolderForAdapterPosition(0) }
        assertTrue(Screens.texts(later).containsAll(listOf("Town hall", "Team offsite")))
        later.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a row starts a new detail activity, and that must be the sfcore host showing the
        // same event.
        val detail = driver.next()
        assertEquals(sfcoreHost, detail.javaClass)
        driver.await { Screens.texts(detail).contains("Town hall") }
    }

    @Test
    fun zeusAlbumDetailListsThePhotosAndVideosAndATapOpensTheViewerThatSwipesThroughThem() {
        val host = fromPush("grace@zeus.example", "Album", "a-1")
        driver.await { Screens.texts(host).contains("Summer party photos") }
        val list = host.findViewById<RecyclerView>(R.id.album_list)
        // Waits for position 1, the video, to be laid out so that it can be clicked.
        val video = driver.await { list.findViewHolderForAdapterPosition(1)?.itemView }
        // Each row's contentDescription is the media id, with video items prefixed "video".
        assertEquals(listOf("m-1", "video v-2"), (0 until list.childCount).map { list.getChildAt(it).contentDescription })
        video.performClick()
        val viewer = driver.next() as com.oblalin.aurora.zeus.album.view.AlbumViewerActivity
        // The viewer opens at the tapped item, the second of two, so its title reads "2 / 2";
        // moving the pager to 0 changes it to "1 / 2".
        driver.await { viewer.titleText.text == "2 / 2" }
        viewer.pager.currentItem = 0
        assertEquals("1 / 2", viewer.titleText.text.toString())
        assertTrue(driver.server.store.requests.contains("GET /v1/albums/a-1/media -> 200"))
    }
}
