/*
 * Covers the file jobs end to end: a file detail whose provider is not connected, a zeus download,
 * browsing a cloud source's folders down to a file, and a video picked from the device and
 * uploaded in chunks. Each test signs in through the AppDriver and starts screens by link, drawer
 * entry or tap. It collects the next screen from the driver or from the application shadow's
 * started-activity queue. Outcomes are checked against driver.server.store: its records, its lists
 * and its log of requests. The fileLink, fragment and row helpers do the lookups shared by the
 * tests.
 */
package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import app.deeplink.IntentFactory
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The file jobs: file detail of both app types, attached files, choosing a file source and browsing its folders, and a chunked video upload. */
@RunWith(RobolectricTestRunner::class)
class FilesTest {
    /**
     * JUnit builds a new instance for each test, so no driver is shared between tests.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** Opens the file [fileId] of [provider] through its link, as [home]'s user: the detail screen of that user's app type. */
    private fun fileLink(home: Activity, fileId: String, provider: String): FragmentActivity {
        // fileId and provider go into the JSON unescaped, so they must not contain quotes.
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"$fileId","provider":"$provider"}""", false, false)
        return driver.next() as FragmentActivity
    }

    /**
     * Returns the only fragment of type on the host, and throws if there is none or more than one.
     */
    private fun <F : Fragment> fragment(host: FragmentActivity, type: Class<F>): F = host.supportFragmentManager.fragments.filterIsInstance(type).single()

    private fun file(id: String) = driver.server.store.find("files", "id", id)

    @Test
    fun sfcoreFileOfAProviderThatIsNotConnectedIsShownUnavailableWithoutAskingTheServer() {
        // The returned activity is the detail screen, not the home, even though the variable is
        // called home.
        val home = fileLink(signIn("ada@sfcore.example"), "f-9", "dropbox")
        val f = fragment(home, com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment::class.java)
        val message = f.requireView().findViewById<TextView>(R.id.unavailable_message)
        assertEquals(View.VISIBLE, message.visibility)
        // The expected text is error_file_detail_404_alt1 filled with the provider's display name
        // and then the app name, in that order.
        assertEquals(home.getString(R.string.error_file_detail_404_alt1, home.getString(R.string.dropbox), app.events2.AppSettings.getAppName()), message.text.toString())
        assertTrue(Screens.texts(home).contains(home.getString(R.string.dropbox)))
        // The request log must hold no GET under /v1/files/, so the unavailable state is decided
        // without fetching the file.
        assertTrue(driver.server.store.requests.none { it.startsWith("GET /v1/files/") })
    }

    @Test
    fun zeusFileDetailDownloadsTheFileFromTheServer() {
        // Mobile file download is on for the tenant (the flag service's answer).
        driver.server.store.`object`("flags").addProperty("mobile_file_download_enabled", true)
        val home = signIn("grace@zeus.example")
        driver.online()
        val host = fileLink(home, "f-1", "intranet")
        val f = fragment(host, com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment::class.java)
        driver.await { Screens.texts(host).contains("Handbook.pdf") }
        val downloads = driver.app.getSystemService(android.app.DownloadManager::class.java)
        // Robolectric numbers downloads from 0, a device from 1; the app takes only a positive id as started.
        downloads.enqueue(android.app.DownloadManager.Request(android.net.Uri.parse(driver.server.url() + "/placeholder")))
        // In the zeus fragment the download is started from shareIcon.
        f.requireView().findViewById<View>(R.id.shareIcon).performClick()
        // The fragment's downloadStartTime field is the id the request was queued under in the
        // DownloadManager shadow.
        val id = f.downloadStartTime
        assertEquals(driver.server.url() + "/files/f-1/content", shadowOf(shadowOf(downloads).getRequest(id)).uri.toString())
        assertEquals("Handbook.pdf", f.requireView().findViewById<TextView>(R.id.downloadStatusText).text.toString())
        // The progress view must be visible once the download has started.
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.progressView).visibility)
    }

    @Test
    fun aChosenFileSourceListsWhatTheServerHoldsAndOpensItsFolderAndFile() {
        val home = signIn("ada@sfcore.example")
        // The organisation allows file uploads (the config's allowFileUpload), so the cloud storage row shows: the Files
        // screen reads the setting as it opens, once the sign-in's config answer is stored.
        driver.await { app.prefs.AppPreferences.getAttachmentType() != "none" }
        // openDrawerEntry returns the screen that the Files row opens.
        val sources = driver.openDrawerEntry(home, "Files")
        // The cloud row is polled until it is shown and only then tapped, because a tap on a
        // hidden row would not open the source.
        driver.await { sources.findViewById<View>(R.id.layout_cloud_container).takeIf { it.isShown } }.performClick()
        driver.await { Screens.texts(sources).contains("Policies") }
        // row finds the tapped entry in the source's file list by its visible text.
        row(sources, "Policies").performClick()
        val folder = driver.next() as FolderActivity
        driver.await { Screens.texts(folder).contains("Handbook.pdf") }
        row(folder, "Handbook.pdf").performClick()
        // The file row's intent is taken from the application shadow's queue of started
        // activities, polled until one is there.
        val detail = driver.await { shadowOf(driver.app).nextStartedActivity }
        // The detail is chosen by the contentType and fileid extras, not by the activity class.
        assertEquals("FileDetail", detail.getStringExtra("contentType"))
        assertEquals("f-1", detail.getStringExtra("fileid"))
    }

    @Test
    fun aVideoPickedFromTheDevicesFilesGoesUpInChunksThatTheVideoServiceJoinsBeforeItIsHandedBack() {
        val sources = driver.openDrawerEntry(signIn("ada@sfcore.example"), "Files")
        // The media permission is granted before the tap, so the device files row goes to the
        // picker.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        sources.findViewById<View>(R.id.layout_device_files).performClick()
        // The picker must have been started for a result, or this shadow lookup finds nothing.
        val chooser = shadowOf(sources).nextStartedActivityForResult
        // Robolectric matches the result given in receiveResult to this request through
        // chooser.intent.
        assertEquals(240, chooser.requestCode)
        // The device's file picker answers with a video.
        val video = java.io.File.createTempFile("clip", ".mp4").apply { deleteOnExit(); writeBytes(ByteArray(20 * 1024 * 1024 + 1000) { it.toByte() }) }
        shadowOf(sources).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setDataAndType(android.net.Uri.fromFile(video), "video/mp4"))
        // The upload runs off the main thread and the screen finishes when it is done, so the wait
        // allows up to 30 seconds.
        driver.await(30_000) { sources.isFinishing }
        // Once the video is handed back, the screen finishes with result code 236.
        assertEquals(236, shadowOf(sources).resultCode)
        val token = driver.server.store.list("uploadTokens")[0].asJsonObject
        // The token's uploadedFileSize must equal the file's whole length, so the joined chunks
        // account for every byte.
        assertEquals(video.length(), token.get("uploadedFileSize").asLong)
        val entry = driver.server.store.list("videoEntries")[0].asJsonObject
        // The media id returned to the caller is the id of the video entry the server created.
        assertEquals(entry.get("id").asString, shadowOf(sources).resultIntent.getStringExtra("kalturaMediaId"))
        // The upload creates exactly one video category record.
        assertEquals(1, driver.server.store.list("videoCategory").size())
        // Exactly two chunk upload calls are logged for this file size.
        assertEquals(2, driver.server.store.requests.count { it.startsWith("POST /api_v3/service/uploadtoken/action/upload") })
    }

    /** The row of a file list (FileListAdapter) that names [text]. */
    private fun row(a: Activity, text: String): View {
        // Collects every RecyclerView in the tree under v, depth first, with a view placed before
        // its descendants.
        fun find(v: View): List<androidx.recyclerview.widget.RecyclerView> = (if (v is androidx.recyclerview.widget.RecyclerView) listOf(v) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList())
        // Takes the first list in tree order that is shown and has child rows, so on a screen with
        // several lists the file list must come first.
        val list = find(a.window.decorView).first { it.isShown && it.childCount > 0 }
        // Returns the first laid-out row whose texts include text, and throws
        // NoSuchElementException if no row has it.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains(text) }
    }
}
