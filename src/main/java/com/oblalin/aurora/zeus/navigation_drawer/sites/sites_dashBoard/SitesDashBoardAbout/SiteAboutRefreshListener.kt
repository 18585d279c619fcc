package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** A pull on the about page reloads the site without the progress bar and clears the spinner. */
class SiteAboutRefreshListener(private val fragment: SitesDashBoardAboutFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.setLoading(false)
        fragment.view?.findViewById<PullRefreshLayout>(2131361907)?.isRefreshing = false
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {
    }
}
