/*
 * Drives like, favourite and share on detail screens opened from pushes. Each toggle is checked
 * against the shown count, the view's tag and the flags or counts kept in the stub server's store.
 * A share is read back from the chooser intent that Robolectric records as the next started
 * activity. The banner that follows a share is timed by moving the main looper's clock forward.
 * The two repeated-share tests require the banner to stay its full time after the second share,
 * counted from that share and not from the first.
 */
package com.oblalin.aurora

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Like, favourite and share on a content's detail (zeus event and page, sfcore event), each opened from its push; the state is kept on the server. */
@RunWith(RobolectricTestRunner::class)
class ContentEngagementTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** [email] signed in, the detail screen of a push about [contentId] of [contentType] tapped. */
    private fun fromPush(email: String, contentType: String, contentId: String): FragmentActivity {
        driver.signIn(email)
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
        // Drains the screens queued by sign-in, so driver.next returns only the screen that the
        // notification tap opens.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(
            mapOf("notificationType" to "content", "contentType" to contentType, "contentId" to contentId, "notificationText" to "New content", "notificationId" to "n-1")))
        shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        return driver.next() as FragmentActivity
    }

    private fun text(a: FragmentActivity, id: Int): TextView = a.findViewById(id)

    /** The text that the share chooser just opened offers. */
    private fun sharedText(): String {
        // The chooser is the next started activity, awaited until one is queued; reading it also
        // removes it from the queue, so each share needs its own call.
        val chooser = driver.await { shadowOf(driver.app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer platform levels; the suppression
        // keeps this call.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun zeusEventIsLikedUnlikedFavouritedAndSharedFromItsEngagementBar() {
        val host = fromPush("grace@zeus.example", "Event", "e-1")
        val event = driver.server.store.find("events", "contentId", "e-1")
        // The event starts with 3 likes, so one like must show 4 and an unlike must bring it back
        // to 3.
        val likes = driver.await { text(host, R.id.count_text).takeIf { it.text.toString() == "3" } }
        val like = host.findViewById<View>(R.id.toggle_icon)
        like.performClick()
        driver.await { likes.text.toString() == "4" }
        assertTrue(event.get("isLiked").asBoolean)
        // The zeus toggle names its state in its tag, likedAdded when liked and likedempty when
        // not; the sfcore footer uses enabled and disabled instead.
        assertEquals("likedAdded", like.tag)
        like.performClick()
        driver.await { likes.text.toString() == "3" }
        assertFalse(event.get("isLiked").asBoolean)
        assertEquals("likedempty", like.tag)
        val favourite = host.findViewById<View>(R.id.favorite_button)
        favourite.performClick()
        driver.await { favourite.tag == "enabled" }
        assertTrue(event.get("isFavorited").asBoolean)
        host.findViewById<View>(R.id.share_button).performClick()
        // The shared text must begin with the event title followed by a newline.
        assertTrue(sharedText().startsWith("Town hall\n"))
        val banner = text(host, R.id.status_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The event's banner shows a string resource, while the page's banner shows the literal
        // text "Page shared".
        assertEquals(host.getString(R.string.content_detail_clip_share), banner.text.toString())
    }

    @Test
    fun sfcoreEventIsLikedFromItsFooterAndTheCountFollows() {
        val host = fromPush("ada@sfcore.example", "Event", "e-1")
        val count = driver.await { text(host, R.id.count_text).takeIf { it.text.toString() == "3" } }
        val toggle = host.findViewById<View>(R.id.toggle_icon)
        toggle.performClick()
        driver.await { count.text.toString() == "4" }
        assertEquals("enabled", toggle.tag)
        // The stored likeCount must follow the click, going from 3 to 4.
        assertEquals(4, driver.server.store.find("events", "contentId", "e-1").get("likeCount").asInt)
        toggle.performClick()
        driver.await { count.text.toString() == "3" }
        assertEquals("disabled", toggle.tag)
    }

    /**
     * Moves the paused main looper forward by ms and runs every task due in that span.
     */
    private fun idle(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    @Test
    fun aZeusPageSharedAgainKeepsItsBannerForTheFullTimeAfterTheSecondShare() {
        val page = fromPush("grace@zeus.example", "Page", "pg-1")
        // A like count of 0 on screen shows that the page has loaded before the shares start.
        driver.await { text(page, R.id.page_like_count).takeIf { it.text.toString() == "0" } }
        shareTwiceAndSeeTheBannerStayTheFullTime(page, R.id.page_share, R.id.share_banner)
    }

    @Test
    fun aZeusEventSharedAgainKeepsItsBannerForTheFullTimeAfterTheSecondShare() {
        val host = fromPush("grace@zeus.example", "Event", "e-1")
        driver.await { text(host, R.id.count_text).takeIf { it.text.toString() == "3" } }
        shareTwiceAndSeeTheBannerStayTheFullTime(host, R.id.share_button, R.id.status_banner)
    }

    /** Shares twice, 1.5 s apart: the banner still shows 1.5 s after the second share and is gone 2.6 s after it. */
    private fun shareTwiceAndSeeTheBannerStayTheFullTime(host: FragmentActivity, shareId: Int, bannerId: Int) {
        // Timeline from the first share: the second share comes at 1.5 s, the banner must still
        // show at 3.0 s (1.5 s after the second share) and must be gone by 4.1 s (2.6 s after it).
        val share = host.findViewById<View>(shareId)
        share.performClick()
        // Consumes the first chooser, so the second sharedText call reads the chooser of the
        // second share.
        sharedText()
        idle(1500)
        share.performClick()
        sharedText()
        val banner = text(host, bannerId)
        idle(1500)
        assertEquals(View.VISIBLE, banner.visibility)
        idle(1100)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun zeusPageIsLikedAndSharedWithItsBanner() {
        val page = fromPush("grace@zeus.example", "Page", "pg-1")
        val likes = driver.await { text(page, R.id.page_like_count).takeIf { it.text.toString() == "0" } }
        page.findViewById<View>(R.id.page_like).performClick()
        // The page starts at 0 likes, so one like must show 1 and set isLiked in the store.
        driver.await { likes.text.toString() == "1" }
        assertTrue(driver.server.store.find("pages", "contentId", "pg-1").get("isLiked").asBoolean)
        page.findViewById<View>(R.id.page_share).performClick()
        assertTrue(sharedText().startsWith("Welcome to the intranet\n"))
        val banner = text(page, R.id.share_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Page shared", banner.text.toString())
    }
}
