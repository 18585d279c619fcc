/*
 * Drives the signed-in app through an internal FileDetail link and checks that file f-1 opens in
 * the right detail screen for the sfcore and zeus user types, and that its like, favourite,
 * download and PDF tab reach the server store or the screen. Each test signs in through an
 * AppDriver and fires IntentFactory.openInternalLink from the home activity. It then takes the
 * started screen from driver.next and waits until "Handbook.pdf" shows before it touches the
 * FileDetailFragment. Server-side effects are read back from driver.server.store, and close runs
 * after each test.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.deeplink.IntentFactory
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A file opened through the app's own route (an internal "FileDetail" link) shows in the detail screen and can be liked there. */
@RunWith(RobolectricTestRunner::class)
class FilesRouteTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * driver.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    @Test
    fun aFileLinkOpensTheFileInTheDetailScreenWhereItIsLiked() {
        val home = signIn("ada@sfcore.example")
        // The JSON names the landing view, file id and provider, and the home activity is the
        // context the detail screen is started from.
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"f-1","provider":"intranet"}""", false, false)
        val detail = driver.next() as DetailActivity_All
        // Waiting for the file name means the file's data has arrived before any of the fragment's
        // views are read or tapped.
        driver.await { Screens.texts(detail).contains("Handbook.pdf") }
        // single() fails the test if the detail screen hosts no FileDetailFragment or more than
        // one.
        val f = (detail as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FileDetailFragment>().single()
        // The pager's adapter reports two pages for this file, and it is read only after the wait
        // above.
        assertEquals(2, f.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).adapter!!.count)
        f.requireView().findViewById<View>(R.id.like_view_linear).performClick()
        // The like goes to the server asynchronously, so likeCount is read only once isLiked is
        // true on the record.
        driver.await { driver.server.store.find("files", "id", "f-1").get("isLiked").asBoolean }
        assertEquals(3, driver.server.store.find("files", "id", "f-1").get("likeCount").asInt)
        // The on-screen count changes only after the server answers, so it is polled rather than
        // asserted at once.
        driver.await { f.requireView().findViewById<TextView>(R.id.like_count).text.toString() == "3" }
    }

    /** Opens file f-1 from its internal link, online, in the detail screen of [email]'s app type. */
    private fun openFileLink(email: String): FragmentActivity {
        // Unlike the first test, this goes online before signing in, so the whole flow runs
        // online.
        driver.online()
        val home = signIn(email)
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"f-1","provider":"intranet"}""", false, false)
        val detail = driver.next() as FragmentActivity
        driver.await { Screens.texts(detail).contains("Handbook.pdf") }
        return detail
    }

    /**
     * Looks up the one sfcore FileDetailFragment of a detail screen, and fails on none or on
     * several.
     */
    private fun sfcoreFile(detail: FragmentActivity) = detail.supportFragmentManager.fragments.filterIsInstance<FileDetailFragment>().single()

    @Test
    fun aZeusUsersFileLinkOpensTheZeusFileDetailWhereTheLikeIsRecorded() {
        val detail = openFileLink("grace@zeus.example")
        // The same link gives a zeus user the zeus package's DetailActivity_All rather than the
        // sfcore one.
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, detail.javaClass)
        val f = detail.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment>().single()
        // In the zeus layout the like control has the id likeLayout, not like_view_linear.
        f.requireView().findViewById<View>(R.id.likeLayout).performClick()
        driver.await { driver.server.store.find("files", "id", "f-1").get("isLiked").asBoolean }
        assertEquals(3, driver.server.store.find("files", "id", "f-1").get("likeCount").asInt)
    }

    @Test
    fun theSfcoreFileDetailsFavouriteAddsTheFileToTheFavouritesOnTheServer() {
        val f = sfcoreFile(openFileLink("ada@sfcore.example"))
        f.requireView().findViewById<View>(R.id.bookmark_view_linear).performClick()
        // isFavorited can be missing from the record before the tap, so the safe call is compared
        // with true and a missing field keeps the wait going.
        driver.await { driver.server.store.find("files", "id", "f-1").get("isFavorited")?.asBoolean == true }
        // The favourite icon's tag is polled until it reads "enabled", which happens after the
        // server call.
        driver.await { f.favouriteIconView!!.tag == "enabled" }
    }

    @Test
    fun theSfcoreFileDetailsDownloadIconFetchesTheFileFromTheServer() {
        val f = sfcoreFile(openFileLink("ada@sfcore.example"))
        val downloads = driver.app.getSystemService(android.app.DownloadManager::class.java)
        // Robolectric numbers downloads from 0, a device from 1; the app takes only a positive id as started.
        downloads.enqueue(android.app.DownloadManager.Request(android.net.Uri.parse(driver.server.url() + "/placeholder")))
        f.requireView().findViewById<View>(R.id.downloadIcon).performClick()
        // The fragment's downloadId is used as the key for the request that the DownloadManager
        // shadow queued.
        val request = org.robolectric.Shadows.shadowOf(downloads).getRequest(f.downloadId)
        // The download must point at the file's content path on driver.server, here <server
        // url>/files/f-1/content.
        assertEquals(driver.server.url() + "/files/f-1/content", org.robolectric.Shadows.shadowOf(request).uri.toString())
        assertEquals("Handbook.pdf", f.requireView().findViewById<TextView>(R.id.downloadStatusText).text.toString())
    }

    @Test
    fun theSfcoreFileTabOfAPdfShowsItsPages() {
        val f = sfcoreFile(openFileLink("ada@sfcore.example"))
        // takeIf turns a PDF view that is not yet shown into null, so the wait continues until the
        // file tab's view is both created and visible.
        val pages = driver.await { f.fileTabFragment?.pdfView?.takeIf { it.isShown } }
        // The page layout is waited for on its own, because it can still be missing when the view
        // is first shown.
        driver.await { pages.pageLayout }
        // This PDF has one page.
        assertEquals(1, pages.pageLayout.pageCount)
    }
}
