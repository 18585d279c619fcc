/*
 * Checks that a chat push, once its notification is tapped, opens the chats home with the
 * conversation and parent message passed as extras. The screen must list the server's chat
 * notifications under its toolbar and close from the toolbar's navigation button. Unlike the
 * sign-in helpers in the other test classes, this one drains started activities in every idle
 * round, not once at the end.
 */
package com.oblalin.aurora

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.firebase.SimpplrFcmService
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A chat push opens the chats home, which shows the chat notifications from the server under its toolbar. */
@RunWith(RobolectricTestRunner::class)
class ChatsHostTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String) {
        val screen = driver.signIn(email)
        // Sixty rounds of 50 ms give 3 s of looper time. Draining inside each round clears starts
        // queued at any moment, so driver.next later returns the screen the notification tap
        // opens.
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            while (shadowOf(driver.app).nextStartedActivity != null) Unit
        }
    }

    @Test
    fun aChatPushOpensTheChatsHomeShowingTheServersChatNotifications() {
        signIn("grace@zeus.example")
        Robolectric.setupService(SimpplrFcmService::class.java).deliver(RemoteMessage(mapOf(
            "notificationType" to "chat", "conversationId" to "conv1", "parentMsgId" to "m7",
            "notificationText" to "Grace Hopper: The review moved to 3 pm", "notificationId" to "n9")))
        // single requires the push to have posted the only notification, and its title must equal
        // the full notificationText.
        val shown = shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Grace Hopper: The review moved to 3 pm", shown.extras.getString(Notification.EXTRA_TITLE))
        shown.contentIntent.send()
        val chats = driver.next() as ChatsHomeActivity
        // The conversation id arrives under the extra key conversionProfileId and the parent
        // message id under thread_id.
        assertEquals("conv1", chats.intent.getStringExtra("conversionProfileId"))
        assertEquals("m7", chats.intent.getStringExtra("thread_id"))
        val list = driver.await { chats.findViewById<RecyclerView>(R.id.chatList) }
        val row = driver.await { list.findViewHolderForAdapterPosition(0)?.itemView as TextView? }
        // The first row's text joins the conversation name, the sender and the message with
        // newlines.
        assertEquals("Design team\nGrace Hopper\nThe review moved to 3 pm", row.text.toString())
        // The skeleton placeholder must be gone once the rows are bound.
        assertEquals(View.GONE, chats.findViewById<View>(R.id.sfSkeletonPeople).visibility)
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/chats/notifications") })
        // The toolbar's navigation button closes chats.
        val toolbar = chats.findViewById<androidx.appcompat.widget.Toolbar>(R.id.chatsToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(chats.isFinishing)
    }
}
