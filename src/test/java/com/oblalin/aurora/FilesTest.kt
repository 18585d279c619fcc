package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity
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
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun show(host: FragmentActivity, fragment: Fragment, vararg args: Pair<String, String>): Fragment {
        fragment.arguments = Bundle().apply { args.forEach { putString(it.first, it.second) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun file(id: String) = driver.server.store.find("files", "id", id)

    @Test
    fun sfcoreFileDetailShowsTheFileAndItsTabsAndRecordsTheLike() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        val f = show(home, com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment(),
            "fileid" to "f-1", "fileprovider" to "intranet")
        driver.await { Screens.texts(home).contains("Handbook.pdf") }
        assertEquals(2, f.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).adapter!!.count)
        f.requireView().findViewById<View>(R.id.like_view_linear).performClick()
        driver.await { file("f-1").get("isLiked").asBoolean }
        assertEquals(3, file("f-1").get("likeCount").asInt)
        driver.await { f.requireView().findViewById<TextView>(R.id.like_count).text.toString() == "3" }
    }

    @Test
    fun sfcoreFileOfAConnectedProviderOpensInTheExternalFileTab() {
        driver.server.store.list("files").add(com.google.gson.JsonParser.parseString(
            """{"id":"f-box","title":"Budget.xlsx","fileExtension":"xlsx","provider":"box","url":"/files/f-box/content"}"""))
        val home = signIn("ada@sfcore.example") as FragmentActivity
        app.events2.AppSettings.prefs.edit().putBoolean("hasConnectedBoxAccount", true).apply()
        val f = show(home, com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment(),
            "fileid" to "f-box", "fileprovider" to "box")
        driver.await { Screens.texts(home).contains("Budget.xlsx") }
        driver.await { f.childFragmentManager.fragments.any { it is com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment } }
    }

    @Test
    fun sfcoreFileOfAProviderThatIsNotConnectedIsShownUnavailableWithoutAskingTheServer() {
        val home = signIn("ada@sfcore.example") as FragmentActivity
        val f = show(home, com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment(),
            "fileid" to "f-9", "fileprovider" to "dropbox")
        val message = f.requireView().findViewById<TextView>(R.id.unavailable_message)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(home.getString(R.string.error_file_detail_404_alt1, home.getString(R.string.dropbox), app.events2.AppSettings.getAppName()), message.text.toString())
        assertTrue(Screens.texts(home).contains(home.getString(R.string.dropbox)))
        assertTrue(driver.server.store.requests.none { it.startsWith("GET /v1/files/") })
    }

    @Test
    fun zeusFileDetailShowsTheFileAndRecordsTheLike() {
        signIn("grace@zeus.example")
        val host = driver.launch(com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeActivity::class.java)
        val f = show(host, com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment(),
            "fileid" to "f-1", "fileprovider" to "intranet")
        driver.await { Screens.texts(host).contains("Handbook.pdf") }
        f.requireView().findViewById<View>(R.id.likeLayout).performClick()
        driver.await { file("f-1").get("isLiked").asBoolean }
        assertEquals(3, file("f-1").get("likeCount").asInt)
    }

    @Test
    fun zeusFileDetailDownloadsTheFileFromTheServer() {
        signIn("grace@zeus.example")
        online()
        app.events2.AppSettings.mainPrefs.edit().putBoolean("mobileFileDownloadEnabled", true).apply()
        val host = driver.launch(com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeActivity::class.java)
        val f = show(host, com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment(), "fileid" to "f-1")
        driver.await { Screens.texts(host).contains("Handbook.pdf") }
        val downloads = driver.app.getSystemService(android.app.DownloadManager::class.java)
        // Robolectric numbers downloads from 0, a device from 1; the app takes only a positive id as started.
        downloads.enqueue(android.app.DownloadManager.Request(android.net.Uri.parse(driver.server.url() + "/placeholder")))
        f.requireView().findViewById<View>(R.id.shareIcon).performClick()
        val id = (f as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment).downloadStartTime
        assertEquals(driver.server.url() + "/files/f-1/content", shadowOf(shadowOf(downloads).getRequest(id)).uri.toString())
        assertEquals("Handbook.pdf", f.requireView().findViewById<TextView>(R.id.downloadStatusText).text.toString())
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.progressView).visibility)
    }

    /** The device reports an internet connection, which the download checks first. */
    private fun online() {
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun attachedFilesAreListed() {
        signIn("ada@sfcore.example")
        val json = """[{"id":"f-1","title":"Handbook.pdf","postType":"file","size":20480},{"id":"f-2","title":"Plan.docx","postType":"file","size":100}]"""
        val screen = driver.launch(AttachedFiles_Activity::class.java,
            Intent(driver.app, AttachedFiles_Activity::class.java).putExtra("attachedfiles", json))
        driver.await { Screens.texts(screen).containsAll(listOf("Handbook.pdf", "Plan.docx")) }
    }

    @Test
    fun aChosenFileSourceListsWhatTheServerHoldsAndOpensItsFolderAndFile() {
        val sources = driver.openDrawerEntry(signIn("ada@sfcore.example"), "Files")
        sources.findViewById<View>(R.id.layout_cloud_container).performClick()
        driver.await { Screens.texts(sources).contains("Policies") }
        clickText(sources, "Policies")
        val folder = driver.next() as FolderActivity
        driver.await { Screens.texts(folder).contains("Handbook.pdf") }
        clickText(folder, "Handbook.pdf")
        val detail = driver.await { shadowOf(driver.app).nextStartedActivity }
        assertEquals("FileDetail", detail.getStringExtra("contentType"))
        assertEquals("f-1", detail.getStringExtra("fileid"))
    }

    @Test
    fun aVideoGoesUpInChunksThatTheVideoServiceJoinsAndTheUploadIsReported() {
        signIn("ada@sfcore.example")
        val video = java.io.File.createTempFile("clip", ".mp4").apply { deleteOnExit(); writeBytes(ByteArray(20 * 1024 * 1024 + 1000) { it.toByte() }) }
        val item = com.oblalin.aurora.commons.model.common_models.MediaFileItems().apply {
            attachmentUri = android.net.Uri.fromFile(video).toString()
            uriFileDescriptor = com.oblalin.aurora.commons.model.feed.UriFileDescriptor().apply {
                fileName = "clip.mp4"; fileSize = video.length(); fileExtenstion = "mp4"
            }
        }
        val reported = mutableListOf<String>()
        val task = com.oblalin.aurora.utility.attachment.UploadVideoTask(
            com.oblalin.aurora.utility.attachment.repository.UploadVideoRepository(), scheduler.SchedulerProvider())
        task.mediaFileItems = item
        task.getKalturaUploadToken(driver.app, object : com.oblalin.aurora.commons.attachment.uploadvideo.listner.UploadMediaState {
            override fun updateMediaProgress(mediaFileItems: com.oblalin.aurora.commons.model.common_models.MediaFileItems) {}
            override fun uploadFileFailed(mediaFileItems: com.oblalin.aurora.commons.model.common_models.MediaFileItems) { reported.add("failed") }
            override fun uploadedFileSucessfully(mediaFileItems: com.oblalin.aurora.commons.model.common_models.MediaFileItems) { reported.add("uploaded") }
        })
        driver.await(30_000) { reported.isNotEmpty() }
        assertEquals(listOf("uploaded"), reported)
        val token = driver.server.store.list("uploadTokens")[0].asJsonObject
        assertEquals(video.length(), token.get("uploadedFileSize").asLong)
        val entry = driver.server.store.list("videoEntries")[0].asJsonObject
        assertEquals(entry.get("id").asString, item.kalturaMediaId)
        assertEquals(1, driver.server.store.list("videoCategory").size())
        assertEquals(2, driver.server.store.requests.count { it.startsWith("POST /api_v3/service/uploadtoken/action/upload") })
    }

    private fun clickText(a: Activity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(a.window.decorView)!!.performClick()
    }
}
