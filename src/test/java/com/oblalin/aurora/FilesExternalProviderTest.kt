package com.oblalin.aurora

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.deeplink.IntentFactory
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDownloadHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A file of an external provider opens from its link in the file detail, whose file tab downloads it into the cache (FileDownloadHelper) and shows it from there, or shows the provider's preview page when the download fails. */
@RunWith(RobolectricTestRunner::class)
class FilesExternalProviderTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** Opens the file [fileId] of [provider] through its link, as [home]'s user: the detail screen of that user's app type. */
    private fun fileLink(home: Activity, fileId: String, provider: String): FragmentActivity {
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"$fileId","provider":"$provider"}""", false, false)
        return driver.next() as FragmentActivity
    }

    @Test
    fun zeusFileOfAConnectedBoxAccountIsDownloadedIntoTheCacheAndShownFromThere() {
        driver.server.store.list("files").add(JsonParser.parseString(
            """{"id":"f-box","title":"Budget.xlsx","fileExtension":"xlsx","provider":"box","url":"/files/f-box/content","content":"quarter;amount;1;100"}"""))
        // Grace has connected her Box account (her profile).
        driver.server.store.find("users", "email", "grace@zeus.example").addProperty("isHasConnectedBoxAccount", true)
        val home = signIn("grace@zeus.example")
        val host = fileLink(home, "f-box", "box")
        val f = host.supportFragmentManager.fragments.filterIsInstance<FileDetailFragment>().single()
        driver.await { Screens.texts(host).contains("Budget.xlsx") }
        val tab = driver.await { f.childFragmentManager.fragments.filterIsInstance<ExternalFileFragment>().firstOrNull()?.view as ViewGroup? }
        // FileDownloadHelper fixes its cache directory when it is first loaded, which may be in an earlier test of the run.
        val saved = File(FileDownloadHelper.cacheDirectory, "f-box.xlsx")
        driver.await { shadowOf(tab.getChildAt(0) as WebView).lastLoadedUrl == Uri.fromFile(saved).toString() }
        assertEquals("quarter;amount;1;100", saved.readText())
        assertEquals(1, driver.server.store.requests.count { it == "GET /files/f-box/content -> 200" })
    }

    @Test
    fun sfcoreFileOfAConnectedProviderWhoseDownloadFailsShowsItsPreviewPage() {
        driver.server.store.list("files").add(JsonParser.parseString(
            """{"id":"f-box","title":"Budget.xlsx","fileExtension":"xlsx","provider":"box","url":"/files/f-box/content"}"""))
        // Ada has connected her Box account (her user config).
        driver.server.store.`object`("userConfig").addProperty("hasConnectedBoxAccount", true)
        val home = signIn("ada@sfcore.example")
        val host = fileLink(home, "f-box", "box")
        driver.await { Screens.texts(host).contains("Budget.xlsx") }
        val f = host.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment>().single()
        val tab = driver.await { f.childFragmentManager.fragments.filterIsInstance<ExternalFileFragment>().firstOrNull()?.view as ViewGroup? }
        driver.await { shadowOf(tab.getChildAt(0) as WebView).lastLoadedUrl == driver.server.url() + "/files/f-box/content" }
        assertTrue(driver.server.store.requests.contains("GET /files/f-box/content -> 404"))
        assertFalse(File(driver.app.externalCacheDir, "f-box.xlsx").exists())
    }
}
