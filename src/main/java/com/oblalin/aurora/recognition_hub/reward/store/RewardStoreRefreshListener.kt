/*
 * Handles a pull-to-refresh gesture on the reward store screen. With a network, it reloads through
 * the fragment and shows the filter and country bars when a country was chosen. Without one, it
 * stops the spinner and dismisses the progress dialog. It then either reports lost connectivity
 * when a parent list is already loaded, or shows the client error on the empty view.
 */
package com.oblalin.aurora.recognition_hub.reward.store

import android.view.View
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.recognition_hub.R
import viewutils.visible

/**
 * Pull-to-refresh handler of the reward store screen.
 */
class RewardStoreRefreshListener(private val fragment: RewardStoreFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (CommonUtils.isNetworkConnected()) {
            // Overlapping refreshes are ignored: while the view model still marks a pull refresh
            // as running, the spinner is stopped and no second request is made.
            if (fragment.rewardStoreViewModel.isPullRefreshing.value == true) {
                fragment.rewardstoreFragmentBinding!!.pullRefreshLayout.setRefreshing(false)
                return
            }

            val selectedCountryPair = fragment.rewardStoreViewModel.getSelectedCountryPairForResponse.value

            val selectedCountryDetails = selectedCountryPair?.second

            // The bars are made visible only when a country is paired with the response; otherwise
            // their visibility is left unchanged.
            if (selectedCountryDetails != null) {
                fragment.rewardstoreFragmentBinding!!.filtersLayout.visible()
                fragment.rewardstoreFragmentBinding!!.countryTopLayout.visible()
            }

            fragment.getDataFromApi(isPullRefresh = true)
            fragment.appProgressDialog?.dismiss()

        } else {
            fragment.rewardStoreViewModel.isPullRefreshing.setValue(false)
            fragment.rewardstoreFragmentBinding!!.pullRefreshLayout.setRefreshing(false)

            fragment.appProgressDialog?.dismiss()

            val parentList = fragment.rewardStoreViewModel.rewardStoreParentList.value
            // Loaded items stay on screen, so only the connectivity notice is raised. It is
            // skipped when the fragment has no activity.
            if (parentList != null && parentList.size > 0) {
                if (fragment.activity != null) {
                    fragment.connectivityUnavailable()
                }
            } else {
                // Show the empty view
                fragment.rewardStoreViewModel.errorMsg.postValue(fragment.getString(R.string.client_error_msg))
                fragment.rewardStoreViewModel.recyclerViewVisibility.postValue(View.VISIBLE)

            }
        }
    }

    override fun onRefreshDistance(refreshPercentage: Int, overScrollPercentage: Float) {}
}
