/*
 * Runs a pull-to-refresh of the search. It resets the search state, then searches again with the
 * trimmed edit text if the network is available.
 */
package com.oblalin.aurora.sfcore.workplace_search

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout

class SearchRefreshListener(val fragment: AutoCompleteWorkPlaceSearchFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.resetSearch()
        if (AppUtils.isNetworkAvailable()){
            fragment.getEditText()?.text?.toString()?.trim()?.let {
                // Blank text, for example "  ", trims to "" and starts no search.
                if (it.length >=1){
                    fragment.getViewModel().search(it)
                }
            }
        }
        else{
            // When offline no search runs, so the spinner is stopped here.
            fragment.mPullRefreshLayout.isEnabled = true
            fragment.mPullRefreshLayout.isRefreshing =false
        }
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {
    }
}
