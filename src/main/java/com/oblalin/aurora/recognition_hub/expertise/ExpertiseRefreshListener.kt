/*
 * Handles pull-to-refresh on the expertise list. When online, it restarts loading and shows
 * progress. When offline, it stops the refreshing flag and reports the missing connection. It uses
 * the activity when rows are already shown, and otherwise sets an error message and shows the
 * empty view.
 */
package com.oblalin.aurora.recognition_hub.expertise

import android.view.View
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.recognition_hub.R

class ExpertiseRefreshListener(val fragment: ExpertiseListFragment) : PullRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (AppUtils.isNetworkConnected()) {
            // A second pull is ignored while a refresh is still running.
            if (fragment.viewModel.refreshing.value == true) return
            fragment.viewModel.refreshing.postValue(true)
            fragment.viewModel.pageOffset = -1
            fragment.loadExpertises(true)
            fragment.loadingDialog?.showProgress()
        } else {
            fragment.viewModel.refreshing.postValue(false)
            // Rows already shown keep the list visible, so only the empty-list case switches to
            // the error view.
            if (fragment.viewModel.items.size > 0) {
                fragment.activity?.let { h_2.showNoInternetToast(it) }
            } else {
                fragment.viewModel.errorMessage.value = fragment.getString(R.string.no_internet_message)
                fragment.viewModel.emptyVisibility.value = View.VISIBLE
            }
        }
    }

    /**
     * The pull distance is not used.
     */
    override fun onRefreshDistance(distance: Int, fraction: Float) {

    }

}
