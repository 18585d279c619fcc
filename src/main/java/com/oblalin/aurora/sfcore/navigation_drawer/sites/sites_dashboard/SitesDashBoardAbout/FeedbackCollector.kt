package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** A pull on the core site about page reloads the site without the spinner and clears the pull. */
class FeedbackCollector(private val fragment: SitesDashBoardAboutFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadSiteAbout(false)
        fragment.pullRefreshLayout?.isRefreshing = false
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {
    }
}
