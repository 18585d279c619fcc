/*
 * Handles pull-to-refresh on the top search tab: when online and the view model isn't loaded, it
 * reruns the current term's search and returns. Otherwise it stops the spinner, re-enables the
 * layout and calls h_2.showNoInternetToast.
 */
package com.oblalin.aurora.zeus.global_search_files.top

import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.utils.AppUtils

class TopRefreshListener(val fragment: GlobalSearchTopFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
            if (AppUtils.isNetworkAvailable() && !fragment.mViewModel.isLoaded) {
                fragment.mViewModel.search(fragment.mViewModel.seachTerm, true)
                return
            }

        fragment.mBinding.refreshLayout.isEnabled = true
        fragment.mBinding.refreshLayout.setRefreshing(false)
        fragment.activity?.run { h_2.showNoInternetToast(this) }

    }

    override fun onRefreshDistance(i: Int, f: Float) {}
}
