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
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    @Test
    fun aFileLinkOpensTheFileInTheDetailScreenWhereItIsLiked() {
        val home = signIn("ada@sfcore.example")
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"f-1","provider":"intranet"}""", false, false)
        val detail = driver.next() as DetailActivity_All
        driver.await { Screens.texts(detail).contains("Handbook.pdf") }
        val f = (detail as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FileDetailFragment>().single()
        f.requireView().findViewById<View>(R.id.like_view_linear).performClick()
        driver.await { driver.server.store.find("files", "id", "f-1").get("isLiked").asBoolean }
        driver.await { f.requireView().findViewById<TextView>(R.id.like_count).text.toString() == "3" }
    }

    @Test
    fun zeusDetailScreenHostsTheFileDetailAndRecordsTheLike() {
        signIn("grace@zeus.example")
        val detail = driver.launch(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java,
            android.content.Intent(driver.app, com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
                .putExtra("contentType", "FileDetail").putExtra("fileid", "f-1").putExtra("context", "intranet"))
        driver.await { Screens.texts(detail).contains("Handbook.pdf") }
        val f = (detail as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment>().single()
        f.requireView().findViewById<View>(R.id.likeLayout).performClick()
        driver.await { driver.server.store.find("files", "id", "f-1").get("isLiked").asBoolean }
    }
}
