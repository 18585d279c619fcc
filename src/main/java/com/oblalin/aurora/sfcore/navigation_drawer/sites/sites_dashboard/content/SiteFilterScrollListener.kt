/*
 * Called by the base scroll listener when more rows are wanted, it asks the filters view model for
 * the next author or page category page, with the search text only while a search is active.
 * Before the call it sets the fragment's static isLoadingMore flag and stores the token in
 * filterPosition.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.zeus.utils.EndlessScrollListener

/** Pages the drawer's author or page category options (filterType) as the list reaches its end. */
class SiteFilterScrollListener(
    private val fragment: SiteDashboardContentFragment,
    private val filterType: String,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {
    override fun onLoadMore() {
        val viewModel = fragment.filtersViewModel
        val next = if (filterType == "Author") viewModel.authorsNextPage else viewModel.categoriesNextPage
        // Stops when there is no next page token, when another filter type is open, or while a
        // load is already running.
        if (next == null || fragment.currentFilterType != filterType || SiteDashboardContentFragment.isLoadingMore) {
            isLoading = false
            return
        }
        SiteDashboardContentFragment.filterPosition = next
        SiteDashboardContentFragment.isLoadingMore = true
        val term = if (fragment.isSearchActive) fragment.searchedText else ""
        if (filterType == "Author") viewModel.getAuthors(next, term)
        else viewModel.getPageCategories(next, term, sitesdashboard.SitesDashBoardActivity.siteid_atDashboard)
        isLoading = false
    }
}
