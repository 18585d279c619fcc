package sitesdashboard

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.helper.AppHelper
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout.SitesDashBoardAboutFragment

/**
 * A site's dashboard (extra "siteId") in the drawer shell: its about page (the variant's about
 * fragment, with members and followers) and its content, one tab each; a third tab lists the site's
 * files and a fourth shows the site's own feed; the "siteLinkName" of a link picks the tab it opens on.
 */
class SitesDashBoardActivity : NavigationDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        siteid_atDashboard = intent.getStringExtra("siteId") ?: intent.getStringExtra("chatterGroupId") ?: ""
        val content = findViewById<ViewGroup>(R.id.content_wrap)
        val tabs = TabLayout(this).apply { id = R.id.siteDashboardTabs }
        (content.parent as ViewGroup).addView(tabs, (content.parent as ViewGroup).indexOfChild(content),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tabs.addTab(tabs.newTab().setText(R.string.site_tab_about))
        tabs.addTab(tabs.newTab().setText(R.string.site_tab_content))
        tabs.addTab(tabs.newTab().setText(R.string.site_tab_files))
        tabs.addTab(tabs.newTab().setText(R.string.site_tab_feed))
        val tab = when (intent.getStringExtra("siteLinkName")) {
            "content", "pages", "events", "albums" -> 1
            "file" -> 2
            "feed" -> 3
            else -> 0
        }
        if (savedInstanceState == null) {
            tabs.getTabAt(tab)!!.select()
            show(tab)
        } else {
            val shown = supportFragmentManager.findFragmentById(R.id.content_wrap)
            tabs.getTabAt(when (shown) {
                is com.oblalin.aurora.feed.ui.feed_list.FeedFragment -> 3
                is cc.ActivityHost -> 2
                is SiteDashboardContentFragment -> 1
                else -> 0
            })!!.select()
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onStart() {
        siteid_atDashboard = intent.getStringExtra("siteId") ?: intent.getStringExtra("chatterGroupId") ?: ""
        super.onStart()
    }

    /** Shows the about page (0), the site's content (1: pages, events and albums), its files (2) or its feed (3). */
    private fun show(tab: Int) {
        val fragment: Fragment = if (tab == 3) com.oblalin.aurora.feed.ui.feed_list.FeedFragment().apply {
            arguments = Bundle().apply { putString("siteId", siteid_atDashboard) }
        } else if (tab == 2) cc.ActivityHost().apply {
            arguments = Bundle().apply { putString("siteId", siteid_atDashboard) }
        } else if (tab == 1) SiteDashboardContentFragment().apply {
            arguments = Bundle().apply { putBoolean("hasPages", true); putBoolean("hasEvents", true); putBoolean("hasAlbums", true) }
        } else if (AppHelper.getAppType() == 1) {
            com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment()
        } else SitesDashBoardAboutFragment()
        supportFragmentManager.beginTransaction().replace(R.id.content_wrap, fragment).commit()
    }

    companion object {
        /** The site that the open dashboard shows; its fragments read it when their views are made. */
        @JvmField
        var siteid_atDashboard: String = ""
    }
}
