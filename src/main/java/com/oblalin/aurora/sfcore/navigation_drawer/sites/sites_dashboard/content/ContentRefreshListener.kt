package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh of the content list: reloads the first page with the current filters. */
class ContentRefreshListener(private val fragment: SiteDashboardContentFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.mViewModel.nextPageToken = -1
        fragment.fetchSiteContent(false, true, fragment.filterSelections)
    }
}
