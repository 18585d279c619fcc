package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling of the content list: 0 loads the next page when the end is reached (while there is
 * one), 1 allows pull-to-refresh only at the top of the list.
 */
class ContentScrollListener(
    private val fragment: SiteDashboardContentFragment,
    private val which: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (which) {
            0 -> {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val viewModel = fragment.mViewModel
                if (dy > 0 && viewModel.nextPageToken != null && viewModel.nextPageToken != -1 &&
                    !viewModel.contentJob.isActive &&
                    manager.findLastVisibleItemPosition() >= manager.itemCount - 2
                ) {
                    fragment.fetchSiteContent(false, false, fragment.filterSelections)
                }
            }
            1 -> fragment.mBinding.swipeLayout.isEnabled = !recyclerView.canScrollVertically(-1)
        }
    }
}
