/*
 * Opens the Engineering site's Files tab, waits for the Policies folder, and checks that the stub
 * server logged a successful folder request. It then taps the folder's row and checks that the
 * FolderActivity it starts lists Handbook.pdf.
 */
package com.oblalin.aurora

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The site dashboard's Files tab: the site's files and folders from the server, a folder opened in its own screen. */
@RunWith(RobolectricTestRunner::class)
class SiteFilesTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun theFilesTabListsTheSitesFoldersAndOpensOne() {
        val dashboard = driver.openSite(driver.signIn("ada@sfcore.example"), "Engineering")
        // Tab index 2 is the Files tab.
        dashboard.findViewById<TabLayout>(R.id.siteDashboardTabs).getTabAt(2)!!.view.performClick()
        val files = driver.await { dashboard.supportFragmentManager.fragments.filterIsInstance<cc.ActivityHost>().firstOrNull()?.takeIf { it.view != null } }
        driver.await { rowTexts(files.list).contains("Policies") }
        // Request log entries take the form "METHOD path -> status".
        assertTrue(driver.server.store.requests.contains("GET /v1/files/folder -> 200"))
        // The click goes to the row's file_row_item_layout, not to the row view itself.
        rowShowing(files.list, "Policies").findViewById<View>(R.id.file_row_item_layout).performClick()
        val folder = driver.next() as FolderActivity
        driver.await { Screens.texts(folder).contains("Handbook.pdf") }
    }
}
