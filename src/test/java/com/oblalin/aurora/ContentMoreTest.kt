package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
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

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private val zeusHost = com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java

    @Test
    fun zeusPageEmbeddedImageTapOpensTheImageFullScreen() {
        signIn("grace@zeus.example")
        val page = driver.launch(zeusHost, Intent(driver.app, zeusHost).putExtra("contentType", "PageDetail").putExtra("contentId", "pg-3"))
        driver.await { Screens.texts(page).contains("Office floor plan") }
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        assertTrue(web.lastLoadDataWithBaseURL!!.data.contains("<img src=\"https://images.example/floor2.png\"/>"))
        // What the WebView does once the body is loaded, then the user's tap on the image.
        web.webViewClient.onPageFinished(page.findViewById(R.id.web_view), null)
        assertEquals(PageDetailFragment.IMAGE_TAP_SCRIPT, web.lastEvaluatedJavascript)
        (web.getJavascriptInterface("Android") as PageDetailFragment.ImageTapBridge).onImageClick("https://images.example/floor2.png")
        val viewer = driver.next()
        assertTrue(viewer is ProfileImageFullScreenActivity)
        assertEquals("https://images.example/floor2.png", viewer.intent.getStringExtra("imageUrl"))
        assertEquals("cover", viewer.intent.getStringExtra("type"))
    }

    @Test
    fun zeusPageEmbeddedImageWithALinkOffersTheLinkInsteadOfOpeningFullScreen() {
        signIn("grace@zeus.example")
        val page = driver.launch(zeusHost, Intent(driver.app, zeusHost).putExtra("contentType", "PageDetail").putExtra("contentId", "pg-3"))
        driver.await { Screens.texts(page).contains("Office floor plan") }
        val bridge = shadowOf(page.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("Android") as PageDetailFragment.ImageTapBridge
        bridge.onImageClick("https://images.example/canteen.png")
        val dialog = driver.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(dialog.findViewById<android.view.View>(R.id.openLinkButton).isShown)
        assertEquals(null, shadowOf(driver.app).nextStartedActivity)
    }
}
