/*
 * Handles pull-to-refresh for the awards list: online it refetches awards, offline with items
 * already shown it shows a no-connection message and stops the spinner.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout

class RecognizeWithAwardRefreshListener(val fragment: RecognizeWithAwardShowAllFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (AppUtils.isNetworkConnected()){
            fragment.viewModel.fetchAwards(true)
        }else if(fragment.adapter != null && fragment.adapter!!.itemCount>0){
            fragment.showNoInternetMessage()
            fragment.binding!!.refreshLayout.setRefreshing(false)
        }
    }

    override fun onRefreshDistance(scrollY: Int, scrollRatio: Float) {

    }

}
