/*
 * Covers content and file jobs reached through pushes and internal links. Audio and video file
 * details come from files added to the stub store, and the sentiment question of a zeus page and
 * an sfcore event must store the chosen answer. The sfcore page body must be loaded into a
 * WebView, and the sfcore event body's image tap and full-screen video are checked. Robolectric
 * renders no page, so WebView events are produced by calling the web client, chrome client and
 * JavaScript interface that the screen set, reached through the WebView's shadow.
 */
package com.oblalin.aurora

import android.app.Activity
import app.deeplink.IntentFactory
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Content and file jobs beyond the earlier rounds' tests: the sfcore page detail, the sentiment question of the zeus page and the sfcore event, the sfcore event's embedded images (each from its push or link), the audio and video files of the sfcore file detail. */
@RunWith(RobolectricTestRunner::class)
class ContentFilesTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs [email] in and lets the screens that the sign-in still queues run out. */
    private fun signIn(email: String): Activity {
        val home = driver.signIn(email)
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Drains the screens queued by sign-in, so driver.next returns only the screen that the
        // link or the notification opens.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        return home
    }

    /** [email] signed in, a push about the content [contentId] of [contentType], its notification tapped: the detail screen it opens. */
    private fun fromPush(email: String, contentType: String, contentId: String): Activity {
        signIn(email)
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to contentType, "contentId" to contentId, "notificationText" to "New content", "notificationId" to "n-1")))
        shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        return driver.next()
    }

    /**
     * Parses the JSON and appends it to the store's files list; the tests call it before sign-in,
     * so the detail request can find the file.
     */
    private fun addFile(json: String) = driver.server.store.list("files").add(JsonParser.parseString(json))

    @Test
    fun sfcoreVideoLinkShowsTheVideoInTheFileDetail() {
        // A native_video file, opened below by a Video link that names it by videoId.
        addFile("""{"id":"v-1","title":"Welcome.mp4","fileExtension":"mp4","provider":"native_video","url":"/videos/v-1"}""")
        val home = signIn("ada@sfcore.example")
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"Video","videoId":"v-1"}""", false, false)
        val detail = driver.next() as DetailActivity_All
        driver.await { Screens.texts(detail).contains("Welcome.mp4") }
        // The log must show the file detail request answered with status 200.
        assertTrue(driver.server.store.requests.contains("GET /v1/files/detail -> 200"))
    }

    @Test
    fun sfcoreAudioFileShowsItsDetailsFromTheServer() {
        addFile("""{"id":"au-1","title":"Podcast.mp3","fileExtension":"mp3","provider":"audio","url":"/files/au-1/content"}""")
        val home = signIn("ada@sfcore.example")
        // The FileDetail link carries the file id together with its provider.
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"au-1","provider":"audio"}""", false, false)
        val detail = driver.next() as DetailActivity_All
        driver.await { Screens.texts(detail).contains("Podcast.mp3") }
        assertTrue(driver.server.store.requests.contains("GET /v1/files/detail -> 200"))
    }

    @Test
    fun zeusPageAsksItsSentimentQuestionAndRecordsTheAnswer() {
        driver.server.store.list("pages").add(JsonParser.parseString(
            """{"contentId":"pg-s","title":"New leave policy","type":"page","language":"en","body":"<p>Leave rules.</p>","sentimentConfiguration":{"questionScale":"agree","customQuestion":"Is the new policy clear?"}}"""))
        val page = fromPush("grace@zeus.example", "Page", "pg-s")
        driver.await { Screens.texts(page).contains("Is the new policy clear?") }
        val options = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sentiment_options)
        // Options are numbered from 0; on the agree scale, position 3 must show Agree and store
        // rating 3 with the answer text Agree.
        val agree = driver.await { options.findViewHolderForAdapterPosition(3)?.itemView }
        assertEquals(listOf("Agree"), Screens.texts(agree))
        agree.performClick()
        driver.await { driver.server.store.find("pages", "contentId", "pg-s").has("sentiment") }
        val answer = driver.server.store.find("pages", "contentId", "pg-s").getAsJsonObject("sentiment")
        assertEquals(3, answer.get("rating").asInt)
        assertEquals("Agree", answer.get("answer").asString)
    }

    @Test
    fun sfcoreEventAsksItsSentimentQuestionAndRecordsTheAnswer() {
        driver.server.store.list("events").add(JsonParser.parseString(
            """{"contentId":"e-s","title":"Benefits fair","type":"event","language":"en","body":"<p>Stands in the lobby.</p>","sentimentConfiguration":{"questionScale":"satisfied"}}"""))
        val host = fromPush("ada@sfcore.example", "Event", "e-s")
        driver.await { Screens.texts(host).contains("How satisfied are you with this content?") }
        val options = host.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sentiment_options)
        // On the satisfied scale, position 0 shows Very dissatisfied and stores rating 0, so in
        // both tests the rating equals the option's adapter position.
        val first = driver.await { options.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(listOf("Very dissatisfied"), Screens.texts(first))
        first.performClick()
        driver.await { driver.server.store.find("events", "contentId", "e-s").has("sentiment") }
        assertEquals(0, driver.server.store.find("events", "contentId", "e-s").getAsJsonObject("sentiment").get("rating").asInt)
    }

    @Test
    fun sfcorePageOpensFromItsPushWithItsTitleAndBody() {
        val page = fromPush("ada@sfcore.example", "Page", "pg-1")
        assertEquals(DetailActivity_All::class.java, page.javaClass)
        driver.await { Screens.texts(page).contains("Welcome to the intranet") }
        // The WebView's shadow records the last loadDataWithBaseURL call, and its data must be the
        // body HTML unchanged.
        assertEquals("<p>Start here: news, sites and people.</p>",
            org.robolectric.Shadows.shadowOf(page.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadDataWithBaseURL?.data)
    }

    @Test
    fun sfcoreEventEmbeddedImageTapOpensTheImageFullScreen() {
        driver.server.store.list("events").add(JsonParser.parseString(
            """{"contentId":"e-i","title":"Site visit","type":"event","language":"en","body":"<p>Map:</p><img src=\"https://images.example/map.png\"/>","contentImages":[{"fileId":"img-9","imgFullURL":"https://images.example/map.png"}]}"""))
        val host = fromPush("ada@sfcore.example", "Event", "e-i")
        driver.await { Screens.texts(host).contains("Site visit") }
        val body = host.findViewById<android.webkit.WebView>(R.id.event_body)
        val web = org.robolectric.Shadows.shadowOf(body)
        // What the WebView does once the body is loaded, then the user's tap on the image.
        web.webViewClient.onPageFinished(body, null)
        assertEquals(com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment.IMAGE_TAP_SCRIPT, web.lastEvaluatedJavascript)
        (web.getJavascriptInterface("Android") as com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment.ImageTapBridge)
            .onImageClick("https://images.example/map.png")
        val viewer = driver.next()
        assertTrue(viewer is com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity)
        // The image opens in the full-screen image activity, with the tapped URL under the
        // imageUrl extra.
        assertEquals("https://images.example/map.png", viewer.intent.getStringExtra("imageUrl"))
    }

    @Test
    fun sfcoreEventBodyVideoGoesFullScreenAndBackLeavesFullScreenFirst() {
        val host = fromPush("ada@sfcore.example", "Event", "e-1")
        driver.await { Screens.texts(host).contains("Town hall") }
        val body = host.findViewById<android.webkit.WebView>(R.id.event_body)
        // What the WebView does when the user asks the body's video for full screen.
        val video = android.view.View(host)
        shadowOf(body).webChromeClient.onShowCustomView(video, object : android.webkit.WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() {}
        })
        // A parent means the screen attached the video view to its layout.
        assertTrue(video.parent != null)
        // The back key.
        host.onBackPressed()
        // Back must first detach the full-screen view while the activity keeps running.
        assertTrue(video.parent == null)
        assertTrue(!host.isFinishing)
    }
}
