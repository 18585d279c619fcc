/*
 * Handles a pull-to-refresh on the site list: it starts a silent swipe fetch unless sites are
 * already loading, and in that case it only stops the spinner.
 */
package com.oblalin.aurora.zeus.sitelisting.views

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

class SiteListRefreshListener(private val fragment: SiteListFragment) :
    PullRefreshLayout.OnRefreshListener {

    override fun onRefreshDistance(distance: Int, totalDistance: Float) {

    }

    override fun onRefresh() {
        if (!fragment.siteListViewModel.isLoadingSites) {
            fragment.fetchSites(isShowProgressBar = false, isSwipeToRefresh = true)
        }else{
            fragment.binding.pullRefresh.isRefreshing = false
        }
    }

}
