/*
 * Covers two zeus event behaviours reached through a content push with notification id n-1. The
 * first is answering the sentiment question, which the server stores on the event row. The second
 * is the host marking the notification read over the WebSocket instead of over HTTP. signIn must
 * run before eventPush, and the socket test must also force a token renewal and a relaunch so that
 * the socket connects before the push arrives.
 */
package com.oblalin.aurora

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The zeus event's sentiment question; the zeus detail host marking its notification read over the notification socket. */
@RunWith(RobolectricTestRunner::class)
class ContentSentimentAndReadMarkTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs [email] in and lets the screens that the sign-in still queues run out. */
    private fun signIn(email: String) {
        driver.signIn(email)
        // 40 rounds of 50 ms give 2 s of simulated time, with real sleeps so that background work
        // can complete.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Removes every queued started intent, so that eventPush's `driver.next()` sees only the
        // detail screen.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
    }

    /** A push about the event [contentId], its notification (n-1) tapped: the detail screen it opens. */
    private fun eventPush(contentId: String): Activity {
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to "Event", "contentId" to contentId, "notificationText" to "An event", "notificationId" to "n-1")))
        // `single()` requires exactly one posted notification, so only one push may be sent per
        // test.
        shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        return driver.next()
    }

    private val zeusHost = com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java

    @Test
    fun zeusEventAsksItsSentimentQuestionAndRecordsTheAnswer() {
        // The event is added before sign-in; its "agree" scale and custom question drive the
        // options list.
        driver.server.store.list("events").add(JsonParser.parseString(
            """{"contentId":"e-z","title":"Wellbeing week","type":"event","language":"en","body":"<p>Talks and walks.</p>","sentimentConfiguration":{"questionScale":"agree","customQuestion":"Was this week useful?"}}"""))
        signIn("grace@zeus.example")
        val host = eventPush("e-z")
        driver.await { Screens.texts(host).contains("Was this week useful?") }
        val options = host.findViewById<RecyclerView>(R.id.sentiment_options)
        // Position 3 holds "Agree", and the answer stored for it has the rating 3.
        val agree = driver.await { options.findViewHolderForAdapterPosition(3)?.itemView }
        assertEquals(listOf("Agree"), Screens.texts(agree))
        agree.performClick()
        // The answer is saved asynchronously, so the test polls until the event row has a
        // sentiment object.
        driver.await { driver.server.store.find("events", "contentId", "e-z").has("sentiment") }
        val answer = driver.server.store.find("events", "contentId", "e-z").getAsJsonObject("sentiment")
        assertEquals(3, answer.get("rating").asInt)
        assertEquals("Agree", answer.get("answer").asString)
    }

    @Test
    fun zeusHostOpenedFromANotificationMarksItReadOverTheNotificationSocket() {
        signIn("grace@zeus.example")
        // Grace's session token expires on the server: the next start's sync renews it, and the renewed zeus app asks
        // for the socket URL and connects.
        driver.server.store.list("tokens").map { it.asJsonObject }.filter { it["email"].asString == "grace@zeus.example" }
            .forEach { it.addProperty("expired", true) }
        // Relaunching from the splash screen runs the start-up sync that renews the expired token.
        driver.launch(com.oblalin.aurora.splash.SplashActivity::class.java)
        // The socket holder is set and the server has logged the 101 upgrade before the push is
        // sent, so the read mark can travel over the socket.
        driver.await { com.oblalin.aurora.zeus.websocket.WebSocketManager.socket != null && driver.server.store.requests.contains("GET /socket -> 101") }
        try {
            assertEquals(zeusHost, eventPush("e-1").javaClass)
            driver.await { driver.server.store.find("notifications", "id", "n-1").get("read").asBoolean }
            assertEquals(true, driver.server.store.requests.contains("WS markNotificationRead n-1 -> 200"))
        } finally {
            // The holder is static and outlives this test, so its socket is closed with the normal
            // closure code 1000 and cleared whatever the assertions did.
            com.oblalin.aurora.zeus.application.AppWebSocketHolder.webSocketClient.webSocket?.close(1000, null)
            com.oblalin.aurora.zeus.application.AppWebSocketHolder.webSocketClient.webSocket = null
        }
    }
}
