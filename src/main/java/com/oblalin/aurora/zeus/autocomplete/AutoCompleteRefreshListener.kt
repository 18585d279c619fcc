/*
 * Handles pull-to-refresh on the search screen: the search is reset first, then, with the network
 * available and at least one character of trimmed field text, the view model searches again.
 */
package com.oblalin.aurora.zeus.autocomplete

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout

class AutoCompleteRefreshListener(private val fragment: AutoCompleteWorkPlaceSearchFragment) : PullRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        fragment.resetSearch()
        if (AppUtils.isNetworkAvailable()){
            fragment.run {
                val text = searchEditText?.text?.toString()?.trim()
                if (text != null && text.length >= 1){
                    viewModel.search(searchEditText?.text?.toString()?.trim()?: "")
                }
            }
        }else{
            // Offline, the spinner stops and the layout stays enabled for another pull.
            with(fragment.pullRefreshLayout){
                isEnabled = true
                isRefreshing = false
            }
        }
    }

    override fun onRefreshDistance(distance: Int, fraction: Float) {

    }


}
