package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import kotlinx.coroutines.flow.FlowCollector

/**
 * A page of drawer options arriving for the content fragment: 0 authors, 1 page categories. The
 * options are added to that group's list and shown; nothing found shows the no-results text.
 */
class FilterFlowObserver(
    private val fragment: SiteDashboardContentFragment,
    private val which: Int
) : FlowCollector<List<ContentFilter>?> {
    override suspend fun emit(value: List<ContentFilter>?) {
        val type = if (which == 0) "Author" else "Page category"
        if (fragment.currentFilterType != type) return
        if (value == null) {
            fragment.showFilterError(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        val target = if (which == 0) fragment.authorFilters else fragment.pageCategoryFilters
        if (SiteDashboardContentFragment.filterPosition == -1) target.clear()
        target.addAll(value)
        SiteDashboardContentFragment.isLoadingMore = false
        if (target.isEmpty()) {
            fragment.showNoSearchResults(fragment.searchedText)
            return
        }
        fragment.hideSkeletonLoading()
        fragment.showFilterResults()
        fragment.searchFilters = target
        fragment.filterAdapter?.updateItems(null, target)
        if (fragment.endlessScrollListener == null) fragment.attachFilterScrollListener(type)
    }
}
