/*
 * Runs the awareness check end to end against the stub server. A temporary seed marks event e-1
 * and page pg-1 as needing the check and not yet acknowledged, and the driver starts from that
 * seed. Each test signs in, delivers a content push, taps the new notification and then answers
 * the check by tapping visible texts. The assertions read the server's store for the acknowledged
 * flag and the stored answers. They also read the request log, where a count of one
 * awareness-check fetch shows that a second opening asks nothing.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The awareness check of a content (sfcore event, zeus page) that asks for one: shown over it, answered question by question, sent, and acknowledged. */
@RunWith(RobolectricTestRunner::class)
class AwarenessCheckTest {
    /**
     * The driver is built from the modified seed once per test instance, so every test here starts
     * with both checks pending.
     */
    private val driver = AppDriver(seedWithChecks())

    /** The seed with the event e-1 and the page pg-1 asking for the awareness check, not yet acknowledged. */
    private fun seedWithChecks(): File {
        // Reads the shared seed relative to the working directory; only a parsed copy is changed,
        // and the file itself is only read.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        for ((list, id) in listOf("events" to "e-1", "pages" to "pg-1")) {
            // single fails the setup if the list holds no item, or more than one item, with that
            // contentId.
            val item = seed.getAsJsonArray(list).map { it.asJsonObject }.single { it.get("contentId").asString == id }
            item.addProperty("isAwarenessCheckRequired", true)
            item.addProperty("isAcknowledged", false)
        }
        // The changed seed goes to a fresh temp file, so the shared seed stays as it is;
        // deleteOnExit removes the temp file when the JVM ends.
        return File.createTempFile("awareness-seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    }

    @After
    fun close() = driver.close()

    /** A push about [contentId] of [contentType], its notification tapped: the detail screen it opens. */
    private fun push(contentType: String, contentId: String): Activity {
        // The notifications listed before the push are kept, so a second push in the same test
        // picks its own notification even while the first one is still listed.
        val manager = shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java))
        val before = manager.allNotifications
        // Robolectric creates and starts the messaging service, and deliver is called on it
        // directly with the push data; the notificationId is built from the content id.
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to contentType, "contentId" to contentId, "notificationText" to "New content", "notificationId" to "n-$contentId")))
        // Only the notification missing from the earlier snapshot, compared by reference, is
        // tapped; single fails if the push posted none or more than one.
        manager.allNotifications.single { posted -> before.none { it === posted } }.contentIntent.send()
        return driver.next()
    }

    private fun signIn(email: String) {
        driver.signIn(email)
        // Forty rounds of 50 ms move the main looper's clock 2 s in total, with short real sleeps
        // between rounds for work done off the main thread.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Each nextStartedActivity call pops one queued start, so this loop drains the screens
        // that sign-in queued before the push is tapped.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
    }

    /** Taps the shown view with [text] (or the row holding it), once it shows. */
    private fun tap(a: Activity, text: String) {
        // Searches depth first through visible views only, so a hidden subtree is skipped whole;
        // the first TextView whose text equals text exactly is returned.
        fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
            else if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The awaited view is the label itself. Climbing its parents reaches the row that holds
        // the click listener, for example an answer row whose label has no listener of its own.
        var view = driver.await { find(a.window.decorView) }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Runs the work the click posted on the main looper before the next step reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun awaitText(a: Activity, text: String) = driver.await { Screens.texts(a).contains(text) }

    /**
     * Serialises the answers array of the single stored response for that content, so the tests
     * compare both order and ids as exact JSON text.
     */
    private fun answers(contentId: String) = driver.server.store.list("awarenessResponses").map { it.asJsonObject }
        .single { it.get("contentId").asString == contentId }.getAsJsonArray("answers").toString()

    @Test
    fun sfcoreEventAskingForTheCheckShowsItTakesTheAnswersAndIsAcknowledged() {
        signIn("ada@sfcore.example")
        val event = push("Event", "e-1")
        awaitText(event, "When is the town hall?")
        // One answer is picked on the first question; the stored response below records it as a-1
        // for q-1.
        tap(event, "Every quarter")
        tap(event, "Next")
        awaitText(event, "Who speaks at the town hall?")
        // Both answers tapped on the second question are kept, and the response lists them as a-3
        // and a-4 under q-2.
        tap(event, "The leadership team")
        tap(event, "Guests")
        tap(event, "Submit")
        awaitText(event, "Thanks, you have acknowledged this content")
        assertTrue(driver.server.store.find("events", "contentId", "e-1").get("isAcknowledged").asBoolean)
        assertEquals("""[{"questionId":"q-1","answerIds":["a-1"]},{"questionId":"q-2","answerIds":["a-3","a-4"]}]""", answers("e-1"))
        // Done must remove the thank-you text, which the next line checks.
        tap(event, "Done")
        assertFalse(Screens.texts(event).contains("Thanks, you have acknowledged this content"))
        // Opened again, the event asks nothing.
        val again = push("Event", "e-1")
        awaitText(again, "Town hall")
        // The second push shows the event's own text, and the log must hold exactly one
        // awareness-check fetch for e-1, the one made on the first opening.
        assertEquals(1, driver.server.store.requests.count { it.startsWith("GET /v1/content/e-1/awareness-check") })
    }

    @Test
    fun zeusPageAskingForTheCheckShowsItTakesTheAnswersAndIsAcknowledged() {
        signIn("grace@zeus.example")
        val page = push("Page", "pg-1")
        awaitText(page, "Where do you start on the intranet?")
        // The page's first question takes two answers before Next and its second question takes
        // one, as the expected JSON shows.
        tap(page, "The feed")
        tap(page, "This page")
        tap(page, "Next")
        awaitText(page, "What does the intranet hold?")
        tap(page, "News")
        tap(page, "Submit")
        awaitText(page, "Thanks, you have acknowledged this content")
        assertTrue(driver.server.store.find("pages", "contentId", "pg-1").get("isAcknowledged").asBoolean)
        assertEquals("""[{"questionId":"q-3","answerIds":["a-5"]},{"questionId":"q-4","answerIds":["a-7"]}]""", answers("pg-1"))
        tap(page, "Done")
        val again = push("Page", "pg-1")
        awaitText(again, "Welcome to the intranet")
        // As with the event, the acknowledged page must not fetch its check a second time.
        assertEquals(1, driver.server.store.requests.count { it.startsWith("GET /v1/content/pg-1/awareness-check") })
    }

    /** A question left without an answer stays; a check left half-way resumes at its next question when the content opens again. */
    @Test
    fun aMissingAnswerKeepsTheQuestionAndAReopenedCheckResumes() {
        signIn("ada@sfcore.example")
        val event = push("Event", "e-1")
        awaitText(event, "When is the town hall?")
        tap(event, "Next")
        // Next with no answer must show this prompt while the first question stays on screen.
        awaitText(event, "Pick an answer to go on")
        assertTrue(Screens.texts(event).contains("When is the town hall?"))
        // A different answer from the first test is picked, stored below as a-2.
        tap(event, "Every week")
        tap(event, "Next")
        awaitText(event, "Who speaks at the town hall?")
        // The progress is saved on the device before the event is opened again.
        val dao = com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(appcontext.AppContextHolder.appContext).getAwarenessCheckDao()
        // The DAO read runs on a pool thread and blocks for its result; the wait ends once the
        // read yields the saved progress for e-1.
        driver.await { java.util.concurrent.CompletableFuture.supplyAsync { dao.getAwarenessCheck("e-1") }.get() }
        val again = push("Event", "e-1")
        // Reopened, the check starts at the second question, and the final response still carries
        // the first answer given before the reopening.
        awaitText(again, "Who speaks at the town hall?")
        tap(again, "Guests")
        tap(again, "Submit")
        awaitText(again, "Thanks, you have acknowledged this content")
        assertEquals("""[{"questionId":"q-1","answerIds":["a-2"]},{"questionId":"q-2","answerIds":["a-4"]}]""", answers("e-1"))
    }
}
