/*
 * Opens a zeus page from a content push and drives its image taps by hand. The test calls the
 * WebView client's onPageFinished directly and then calls the JavaScript bridge, because the test
 * WebView does not run the page's script. fromPush signs in, empties the screen queue, delivers
 * the push and taps its notification; it uses `single()` because each test sends only one push. An
 * image without a link opens the full-screen viewer, and an image with a link shows a dialog
 * instead.
 */
package com.oblalin.aurora

import android.app.Activity
import android.webkit.WebView
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Content-detail jobs beyond ContentJobsTest: an embedded image of a page opens full screen. */
@RunWith(RobolectricTestRunner::class)
class ContentMoreTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs [email] in, lets the screens that the sign-in still queues run out, then taps the notification of a push about the
     * content [contentId] of [contentType]: the detail screen it opens. */
    private fun fromPush(email: String, contentType: String, contentId: String): Activity {
        driver.signIn(email)
        // 40 rounds of 50 ms give 2 s of simulated looper time, with 10 ms real sleeps so that
        // background threads can finish.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Each nextStartedActivity call removes one queued intent, so after this loop
        // `driver.next()` returns only the screen the push opens.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to contentType, "contentId" to contentId, "notificationText" to "New content", "notificationId" to "n-1")))
        shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        return driver.next()
    }

    @Test
    fun zeusPageEmbeddedImageTapOpensTheImageFullScreen() {
        val page = fromPush("grace@zeus.example", "Page", "pg-3")
        driver.await { Screens.texts(page).contains("Office floor plan") }
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        // The page body from the server must reach the WebView with the image tag unchanged, so
        // that the injected script can find it.
        assertTrue(web.lastLoadDataWithBaseURL!!.data.contains("<img src=\"https://images.example/floor2.png\"/>"))
        // What the WebView does once the body is loaded, then the user's tap on the image.
        web.webViewClient.onPageFinished(page.findViewById(R.id.web_view), null)
        // Finishing the page load must inject exactly the fragment's IMAGE_TAP_SCRIPT.
        assertEquals(PageDetailFragment.IMAGE_TAP_SCRIPT, web.lastEvaluatedJavascript)
        (web.getJavascriptInterface("Android") as PageDetailFragment.ImageTapBridge).onImageClick("https://images.example/floor2.png")
        val viewer = driver.next()
        assertTrue(viewer is ProfileImageFullScreenActivity)
        // The viewer receives the image address as "imageUrl" and the type "cover".
        assertEquals("https://images.example/floor2.png", viewer.intent.getStringExtra("imageUrl"))
        assertEquals("cover", viewer.intent.getStringExtra("type"))
    }

    @Test
    fun zeusPageEmbeddedImageWithALinkOffersTheLinkInsteadOfOpeningFullScreen() {
        val page = fromPush("grace@zeus.example", "Page", "pg-3")
        driver.await { Screens.texts(page).contains("Office floor plan") }
        val bridge = shadowOf(page.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("Android") as PageDetailFragment.ImageTapBridge
        // The canteen image on pg-3 is expected to have a link, so the tap shows a dialog offering
        // the link.
        bridge.onImageClick("https://images.example/canteen.png")
        val dialog = driver.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(dialog.findViewById<android.view.View>(R.id.openLinkButton).isShown)
        // No screen may start: the dialog replaces the full-screen viewer.
        assertEquals(null, shadowOf(driver.app).nextStartedActivity)
    }
}
