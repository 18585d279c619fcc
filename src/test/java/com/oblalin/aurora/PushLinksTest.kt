/*
 * Drives push messages and internal links through a signed-in app under Robolectric and checks
 * which screen each one opens. Each test signs in a user, then hands a data map to the real
 * messaging service. It reads the posted notification from the shadow NotificationManager and
 * fires its content intent. It then checks the started activity's class and extras, the texts it
 * shows, and the requests and records in the driver's server store. Users on the zeus domain and
 * the sfcore domain reach different screen classes for the same notification type.
 */
package com.oblalin.aurora

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.firebase.SimpplrFcmService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages through the real messaging service (both app types), a new token, and internal links. */
@RunWith(RobolectricTestRunner::class)
class PushLinksTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Signs in, then lets the app settle so that later checks see only what the test itself
     * triggers.
     */
    private fun signIn(email: String): Activity {
        val screen = driver.signIn(email)
        // Sixty rounds each advance the main looper by 50 ms and sleep 10 ms of real time. That is
        // 3 s of looper time and about 0.6 s of wall time, which gives both main-thread and
        // background work a chance to finish.
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            // Pops every queued started-activity intent until none is left, so sign-in's own
            // screens can't be mistaken for the screen a push or link opens later.
            while (shadowOf(driver.app).nextStartedActivity != null) Unit
        }
        return screen
    }

    /** Hands a data message to the app's messaging service, as the push service would. */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(SimpplrFcmService::class.java).deliver(RemoteMessage(mapOf(*data)))

    /**
     * Every notification currently posted, read from the shadow of the system NotificationManager.
     * Tests call single() on it to require that exactly one was posted.
     */
    private fun notifications(): List<Notification> =
        shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Taps the notification: its pending intent starts the screen, which is created. */
    private fun tap(notification: Notification): Activity {
        // Sending the PendingIntent starts whatever the app put in it; the driver's next() then
        // hands back the created activity.
        notification.contentIntent.send()
        return driver.next()
    }

    @Test
    fun aZeusFollowPushShowsTheNotificationUpdatesTheBadgeAndATapOpensTheFollowersProfile() {
        signIn("grace@zeus.example")
        push("notificationType" to "follow", "people_Id" to "p4", "notificationText" to "Dana Fischer followed you",
            "notificationId" to "n1", "badge" to "3")
        // single() fails the test if the push posted no notification or more than one.
        val shown = notifications().single()
        assertEquals("Dana Fischer followed you", shown.extras.getString(Notification.EXTRA_TITLE))
        // The "badge" value "3" must land in the stored notification count as the number 3.
        assertEquals(3, app.prefs.UserPrefs.getNotificationCount())
        // A broadcast carrying the int extra "count" of 3 must also go out; the 0 default means a
        // missing extra never matches.
        driver.await { shadowOf(driver.app).broadcastIntents.any { it.getIntExtra("count", 0) == 3 } }
        val profile = tap(shown)
        // For a zeus user, a follow push opens DetailActivity_All as another person's profile,
        // with the follower's people_Id passed on as "peopleId".
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, profile.javaClass)
        assertEquals("p4", profile.intent.getStringExtra("peopleId"))
        assertEquals("OtherProfile", profile.intent.getStringExtra("contentType"))
    }

    @Test
    fun anSfcoreQuestionPushOpensTheQuestionOnTap() {
        signIn("ada@sfcore.example")
        push("notificationType" to "question", "siteId" to "site1", "questionId" to "q1",
            "notificationText" to "A new question", "notificationId" to "n2")
        val question = tap(notifications().single())
        assertEquals(com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity::class.java, question.javaClass)
        // Waits for the question's author name to render, then checks that the screen fetched q1
        // from the server.
        driver.await { Screens.texts(question).contains("Grace Hopper") }
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/questions/q1") })
    }

    @Test
    fun anSfcoreFollowPushOpensTheFollowersProfileFromTheServerAndMarksTheNotificationRead() {
        driver.online()
        signIn("ada@sfcore.example")
        push("notificationType" to "follow", "people_Id" to "p4", "notificationText" to "Dana Fischer followed you", "notificationId" to "n-1")
        val profile = tap(notifications().single())
        assertEquals("p4", profile.intent.getStringExtra("peopleId"))
        driver.await { Screens.texts(profile).contains("Dana Fischer") }
        // Tapping the notification must also mark it read on the server. The request log entry
        // records method, path and status, and the stored record's "read" flag must then be true.
        driver.await { driver.server.store.requests.contains("PUT /v1/notifications/read -> 200") }
        assertTrue(driver.server.store.find("notifications", "id", "n-1")["read"].asBoolean)
    }

    @Test
    fun anSfcoreChatPushShowsItsNotificationAndATapOpensTheChats() {
        signIn("ada@sfcore.example")
        push("notificationType" to "chat", "conversationId" to "conv1", "parentMsgId" to "m7", "notificationText" to "Grace: the review moved", "notificationId" to "n5")
        val shown = notifications().single()
        assertEquals("Grace: the review moved", shown.extras.getString(Notification.EXTRA_TITLE))
        val chats = tap(shown)
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsHomeActivity::class.java, chats.javaClass)
        // The conversation id arrives under the extra key "conversionProfileId", spelled as the
        // screen expects it.
        assertEquals("conv1", chats.intent.getStringExtra("conversionProfileId"))
    }

    @Test
    fun aZeusEventPushOpensTheEventDetail() {
        signIn("grace@zeus.example")
        push("notificationType" to "content", "contentType" to "Event", "contentId" to "e-1", "notificationText" to "Town hall", "notificationId" to "n6")
        val event = tap(notifications().single())
        driver.await { Screens.texts(event).contains("Town hall") }
        assertTrue(driver.server.store.requests.contains("GET /v1/content/e-1 -> 200"))
    }

    @Test
    fun aZeusAllowancePushOpensTheRecognitionDashboard() {
        signIn("grace@zeus.example")
        push("notificationType" to "recognition_hub", "category" to "allowance_left_to_gift_x_days_before_end_of_month",
            "notificationText" to "3 days left to gift your points", "notificationId" to "n8")
        // The allowance category lands on the zeus home shell, which must then host a
        // RecognitionHubFragment.
        val shell = tap(notifications().single()) as androidx.fragment.app.FragmentActivity
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java, shell.javaClass)
        driver.await { shell.supportFragmentManager.fragments.any { it is com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment } }
    }

    @Test
    fun anSfcoreRecognitionPushShowsItsNotificationWhichOpensTheRecognitionDashboard() {
        signIn("ada@sfcore.example")
        push("notificationType" to "RECOGNITION", "category" to "allowance_refresh",
            "notificationText" to "Your points were refreshed", "notificationId" to "n10")
        val shell = tap(notifications().single())
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, shell.javaClass)
        // The sfcore shell is told which screen to show through the "screenName" extra.
        assertEquals("recognitionDashboard", shell.intent.getStringExtra("screenName"))
    }

    @Test
    fun anSfcoreContentPushWithoutItsTypeOpensTheDetailOfTheTypeTheServerGives() {
        signIn("ada@sfcore.example")
        push("notificationType" to "content", "contentId" to "pg-1", "notificationText" to "A page was updated", "notificationId" to "n9")
        // The push carries no contentType, so the notification appears only later and is not there
        // at once. singleOrNull returns null while none is posted, so await keeps trying and hands
        // back the notification itself.
        val page = tap(driver.await { notifications().singleOrNull() })
        assertEquals("PageDetail", page.intent.getStringExtra("contentType"))
        driver.await { Screens.texts(page).contains("Welcome to the intranet") }
        // The type request shows the detail type ("PageDetail") came from the server and not from
        // the push.
        assertTrue(driver.server.store.requests.contains("GET /v1/content/pg-1/type -> 200"))
    }

    @Test
    fun aVideoLinkOpensItsFileAndACategoryPageListLinkListsTheCategorysPagesEachOpeningItsPage() {
        // Seeds the store with file v-1 before sign-in so the Video link's detail request finds
        // it.
        driver.server.store.list("files").add(com.google.gson.JsonParser.parseString(
            """{"id":"v-1","title":"Welcome.mp4","fileExtension":"mp4","provider":"intranet","url":"/files/v-1/content"}"""))
        val home = signIn("ada@sfcore.example") as androidx.fragment.app.FragmentActivity
        app.deeplink.IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"Video","videoId":"v-1"}""", false, false)
        val video = driver.next()
        driver.await { Screens.texts(video).contains("Welcome.mp4") }
        assertTrue(driver.server.store.requests.contains("GET /v1/files/detail -> 200"))
        app.deeplink.IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"CategoryPageList","siteID":"s-1","categoryID":"pc-1"}""", false, false)
        // The category page list shows as a v8.CategoryIntentFactory fragment in the home
        // activity. Its root view is the RecyclerView of pages, and await returns it once exactly
        // one such fragment exists.
        val pages = driver.await { home.supportFragmentManager.fragments.filterIsInstance<v8.CategoryIntentFactory>().singleOrNull()?.view as androidx.recyclerview.widget.RecyclerView? }
        driver.await { rowTexts(pages) == listOf("Onboarding guide") }
        rowShowing(pages, "Onboarding guide").performClick()
        val page = driver.next()
        assertEquals("PageDetail", page.intent.getStringExtra("contentType"))
        // The page row opens PageDetail for the page's own content id, not the category id pc-1.
        assertEquals("c-1", page.intent.getStringExtra("contentId"))
    }

    @Test
    fun anAlertPushOpensTheUnreadAlertsFromTheServer() {
        signIn("grace@zeus.example")
        // Marks the first stored alert dismissed before the push. The screen must then list only
        // unread alerts, showing the parking alert and leaving out the office-closed one.
        driver.server.store.list("alerts")[0].asJsonObject.addProperty("status", "dismissed")
        push("notificationType" to "alert", "notificationText" to "A new alert", "notificationId" to "n7")
        val alerts = tap(notifications().single()) as com.oblalin.aurora.zeus.utils.AlertNotificationActivity
        driver.await { Screens.texts(alerts.recyclerView).contains("New parking rules from Monday") }
        assertTrue(!Screens.texts(alerts.recyclerView).contains("Office closed on Friday"))
        // The header shows the unread-alert title string.
        assertEquals(alerts.getString(R.string.title_unread_alert), alerts.countText.text.toString())
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheServer() {
        signIn("grace@zeus.example")
        // The argument passed to onNewToken is not what gets stored. The test expects the server
        // to receive FirebaseMessaging's current token.
        Robolectric.setupService(SimpplrFcmService::class.java).onNewToken("ignored")
        val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result
        driver.await { driver.server.store.list("fcmTokens").any { it.asJsonObject.get("fcmToken")?.asString == token } }
    }

    @Test
    fun anInternalMustReadsLinkOpensTheHomeShellOnTheMustReads() {
        val home = signIn("ada@sfcore.example")
        // Posts the link as an InternalLinkEvent on the ColorPalette event subject rather than
        // calling IntentFactory directly. This exercises the path that listens on that subject.
        eventbus.ColorPalette.instance!!.subject.onNext(
            eventbus.ColorPalette.InternalLinkEvent(home, """{"linkType":"Internal","landingView":"MustReads","peopleID":""}"""))
        val shell = driver.next() as androidx.fragment.app.FragmentActivity
        assertTrue(shell.intent.getBooleanExtra("loadMustRead", false))
        driver.await { shell.supportFragmentManager.fragments.any { it is com.oblalin.aurora.zeus.mustread.MustReadFragment } }
    }

    @Test
    fun theNotificationTabPagesTheNotificationsShowsTheUnreadCountAndMarksATappedOneRead() {
        val home = signIn("grace@zeus.example")
        val all = driver.server.store.list("notifications")
        // Locks the store object while adding, so the additions don't interleave with other code
        // that locks the same store.
        synchronized(driver.server.store) {
            // Adds 19 unread notifications, n-2 to n-20. The list is later expected to reach 20
            // rows with a "20 unread" count.
            for (i in 2..20) all.add(com.google.gson.JsonObject().apply { addProperty("id", "n-$i"); addProperty("text", "Notification $i"); addProperty("read", false) })
        }
        val shell = driver.openDrawerEntry(home, "Notifications")
        val list = shell.findViewById<android.widget.ListView>(R.id.notificationList)
        val count = shell.findViewById<android.widget.TextView>(R.id.notificationUnreadCount)
        // The page size the notification list requests per call, read from the same preferences
        // the app uses.
        val page = app.prefs.UserPrefs.getListingCount()
        driver.await { list.adapter.count >= page }
        assertEquals("20 unread", count.text.toString())
        // Selects the last row of the first page and lays the list out at a fixed 800 by 1200
        // pixels. This makes the list bind rows up to that point, which the next await relies on
        // to load the remaining pages.
        list.setSelection(page - 1)
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1200)
        driver.await { list.adapter.count == 20 }
        // The expected number of list requests is the ceiling of 20 over the page size. For
        // example, a page of 10 gives (20 + 9) / 10 = 2, and a page of 8 gives 27 / 8 = 3.
        assertEquals((20 + page - 1) / page, driver.server.store.requests.count { it == "GET /v1/notifications -> 200" })
        // Tapping the first row must mark it read. The unread count then drops to 19, and the
        // stored first notification's "read" becomes true.
        list.performItemClick(list, 0, 0)
        driver.await { count.text.toString() == "19 unread" }
        assertTrue(all[0].asJsonObject.get("read").asBoolean)
    }
}
