/*
 * Restarts the site search for SelectSiteFragment when the list is pulled down, and resets its
 * paging state.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search

import com.oblalin.aurora.commons.views.PullRefreshLayout

class SiteRefreshListener (
    private val fragment: SelectSiteFragment): PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Ignores a pull while a refresh is already marked as running.
        if (fragment.viewModel.refreshing.value == true) return
        fragment.viewModel.refreshing.setValue(true)
        // Clearing the token restarts paging from the first page.
        fragment.viewModel.pageToken = null
        SelectSiteFragment.loadSites(fragment, true, false, false)
        fragment.scrollListener?.resetState()
    }

    override fun onRefreshDistance(distance: Int, percentage: Float) {

    }

}
