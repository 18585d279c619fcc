/*
 * Handles pull-to-refresh for the nomination list: online it refetches nominations, offline with
 * items shown it warns and stops the spinner.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout

class NominationColleagueRefreshListener(val fragment: NominationColleagueShowAllFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Set first, so a view rebuilt by onCreateView stops the spinner and clears the flag.
        fragment.pendingRefresh = true
        if (AppUtils.isNetworkConnected()) {
            fragment.viewModel.fetchNominations(true)
        } else if (fragment.adapter != null && fragment.adapter!!.itemCount > 0) {
            fragment.showNoInternetMessage()
            fragment.binding!!.refreshLayout.setRefreshing(false)
        }
    }

    override fun onRefreshDistance(scrollY: Int, scrollRatio: Float) {}

}
