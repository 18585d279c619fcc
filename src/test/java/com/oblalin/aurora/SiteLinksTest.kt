package com.oblalin.aurora

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sitesdashboard.SitesDashBoardActivity

/** A site link opens the dashboard's tab it names (files, the site's own feed); the people directory's link leaves no empty shell. */
@RunWith(RobolectricTestRunner::class)
class SiteLinksTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** [link] tapped in [from], handed to the app's link relay: the screen it starts. */
    private fun follow(from: Activity, link: String): Activity {
        eventbus.ColorPalette.instance!!.subject.onNext(eventbus.ColorPalette.InternalLinkEvent(from, link))
        return driver.next()
    }

    /** The dashboard that a site link leads to, through the site screen host. */
    private fun dashboard(from: Activity, link: String): SitesDashBoardActivity {
        val host = follow(from, link)
        assertEquals(SiteDetailBase_Activity::class.java, host.javaClass)
        return driver.next() as SitesDashBoardActivity
    }

    private fun selectedTab(site: SitesDashBoardActivity) =
        site.findViewById<TabLayout>(R.id.siteDashboardTabs).let { it.getTabAt(it.selectedTabPosition)!!.text.toString() }

    @Test
    fun aFileLinkOpensTheSitesFilesTab() {
        val site = dashboard(driver.signIn("ada@sfcore.example"), """{"linkType":"Internal","landingView":"SiteDetail","siteID":"s-1","subNavigation":"file"}""")
        assertEquals("Files", selectedTab(site))
        val files = driver.await { site.supportFragmentManager.fragments.filterIsInstance<cc.ActivityHost>().firstOrNull()?.takeIf { it.view != null } }
        driver.await { rowTexts(files.list).contains("Policies") }
    }

    @Test
    fun aSiteFeedLinkOpensTheSitesOwnFeedWithTheSitesPostsOnly() {
        val site = dashboard(driver.signIn("grace@zeus.example"), """{"linkType":"Internal","landingView":"SiteFeed","siteID":"s-2"}""")
        assertEquals("Feed", selectedTab(site))
        val feed = driver.await { site.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals(FeedListingTypes.SITE, feed.adapter!!.feedComingFrom)
        val list = feed.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
        driver.await { rowTexts(list).any { it.contains("Photos from the team offsite") } }
        assertEquals(1, list.adapter!!.itemCount)
        // In the site's own listing the post's header names its author, not the site.
        val texts = rowTexts(list)
        assertTrue(texts.toString(), texts.contains("Chen Wei") && texts.none { it.contains("Design Guild") })
    }

    @Test
    fun backFromThePeopleDirectoryOfALinkLeavesItAsFromTheDrawer() {
        driver.online()
        val home = driver.signIn("ada@sfcore.example")
        // From the drawer: the directory opens over the shell, which stays under it.
        val fromDrawer = driver.openDrawerEntry(home, "People") as FragmentActivity
        driver.await { fromDrawer.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }
        assertFalse(home.isFinishing)
        // From a link: the shell that the link opens hands the directory on and leaves no empty screen under it.
        val shell = follow(home, """{"linkType":"Internal","landingView":"PeopleList"}""")
        val directory = driver.next() as FragmentActivity
        driver.await { directory.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }
        assertTrue(shell.isFinishing)
        directory.onBackPressedDispatcher.onBackPressed()
        assertTrue(directory.isFinishing)
        assertFalse(home.isFinishing)
    }
}
