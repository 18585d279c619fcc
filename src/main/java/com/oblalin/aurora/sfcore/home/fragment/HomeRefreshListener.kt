/*
 * Handles a pull on the fragment's PullRefreshLayout. With a network, it marks the view model as
 * refreshing, hides the no-data layout and asks PanelView to reload. Without one, it stops the
 * spinner and reports the failure to the fragment.
 */
package com.oblalin.aurora.sfcore.home.fragment

import com.oblalin.aurora.sfcore.home.viewmodel.PanelView
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

import com.oblalin.aurora.commons.utils.ViewUtils

class HomeRefreshListener(val fragment: HomeNewFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (AppUtils.isNetworkAvailable()) {
            // Ignore the pull while a refresh is already running
            if (fragment.viewModel.refreshing.value == true) {
                return
            }
            // Set before loading starts, so a second pull during this load returns early at the
            // check above.
            fragment.viewModel.refreshing.value=true
            ViewUtils.hide(fragment.binding!!.rLayoutNodataAvailable)
            PanelView.loadData(
                fragment.viewModel,
                true, 1
            )
        } else {
            fragment.binding!!.swipeRefresh.setRefreshing(false)
            fragment.onRefreshFailed()
        }
    }
    override fun onRefreshDistance(distance: Int, percent: Float) {}
}
