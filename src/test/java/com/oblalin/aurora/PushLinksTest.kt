package com.oblalin.aurora

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.firebase.SimpplrFcmService
import com.oblalin.aurora.sfcore.Application.ApplicationUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 17: push messages through the real messaging service, a new token, and internal links. */
@RunWith(RobolectricTestRunner::class)
class PushLinksTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        ApplicationUtil.loggingOut = false
        val screen = driver.signIn(email)
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            while (shadowOf(driver.app).nextStartedActivity != null) Unit
        }
        return screen
    }

    /** Hands a data message to the app's messaging service, as the push service would. */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(SimpplrFcmService::class.java).deliver(RemoteMessage(mapOf(*data)))

    private fun notifications(): List<Notification> =
        shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Taps the notification: its pending intent starts the screen, which is created. */
    private fun tap(notification: Notification): Activity {
        notification.contentIntent.send()
        return driver.next()
    }

    @Test
    fun aZeusFollowPushShowsTheNotificationUpdatesTheBadgeAndATapOpensTheFollowersProfile() {
        signIn("grace@zeus.example")
        push("notificationType" to "follow", "people_Id" to "p4", "notificationText" to "Dana Fischer followed you",
            "notificationId" to "n1", "badge" to "3")
        val shown = notifications().single()
        assertEquals("Dana Fischer followed you", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(3, app.prefs.UserPrefs.getNotificationCount())
        driver.await { shadowOf(driver.app).broadcastIntents.any { it.getIntExtra("count", 0) == 3 } }
        val profile = tap(shown)
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, profile.javaClass)
        assertEquals("p4", profile.intent.getStringExtra("peopleId"))
        assertEquals("OtherProfile", profile.intent.getStringExtra("contentType"))
    }

    @Test
    fun withThePinOnAFollowPushShowsNothingButItsBadgeIsStillStored() {
        signIn("grace@zeus.example")
        driver.app.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("IsPinEnabled", true).apply()
        push("notificationType" to "follow", "people_Id" to "p4", "notificationText" to "Dana Fischer followed you",
            "notificationId" to "n3", "badge" to "5")
        assertTrue(notifications().isEmpty())
        assertEquals(5, app.prefs.UserPrefs.getNotificationCount())
    }

    @Test
    fun anSfcoreQuestionPushOpensTheQuestionOnTap() {
        signIn("ada@sfcore.example")
        push("notificationType" to "question", "siteId" to "site1", "questionId" to "q1",
            "notificationText" to "A new question", "notificationId" to "n2")
        val question = tap(notifications().single())
        assertEquals(com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity::class.java, question.javaClass)
        driver.await { Screens.texts(question).contains("Grace Hopper") }
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/questions/q1") })
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheServer() {
        signIn("grace@zeus.example")
        Robolectric.setupService(SimpplrFcmService::class.java).onNewToken("ignored")
        val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result
        driver.await { driver.server.store.list("fcmTokens").any { it.asJsonObject.get("fcmToken")?.asString == token } }
    }

    @Test
    fun anInternalMustReadsLinkOpensTheHomeShellOnTheMustReads() {
        val home = signIn("ada@sfcore.example")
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
        synchronized(driver.server.store) {
            for (i in 2..20) all.add(com.google.gson.JsonObject().apply { addProperty("id", "n-$i"); addProperty("text", "Notification $i"); addProperty("read", false) })
        }
        val shell = driver.openDrawerEntry(home, "Notifications")
        val list = shell.findViewById<android.widget.ListView>(R.id.notificationList)
        val count = shell.findViewById<android.widget.TextView>(R.id.notificationUnreadCount)
        val page = app.prefs.UserPrefs.getListingCount()
        driver.await { list.adapter.count >= page }
        assertEquals("20 unread", count.text.toString())
        list.setSelection(page - 1)
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1200)
        driver.await { list.adapter.count == 20 }
        assertEquals((20 + page - 1) / page, driver.server.store.requests.count { it == "GET /v1/notifications -> 200" })
        list.performItemClick(list, 0, 0)
        driver.await { count.text.toString() == "19 unread" }
        assertTrue(all[0].asJsonObject.get("read").asBoolean)
    }
}
