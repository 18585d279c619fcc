/*
 * Handles pull-to-refresh for the colleagues list: online it refetches colleagues for the
 * session's people id, offline with items shown it warns and stops the spinner.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout
import session.UserSession

class RecognizeColleaguesRefreshListener(val fragment: RecognizeColleaguesShowAllFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (AppUtils.isNetworkConnected()){
            fragment.viewModel.fetchColleagues(UserSession.getPeopleId() ?:"",true)
        }else if(fragment.adapter != null && fragment.adapter!!.itemCount>0){
            fragment.showNoInternetMessage()
            fragment.binding!!.refreshLayout.setRefreshing(false)
        }
    }

    override fun onRefreshDistance(scrollY: Int, scrollRatio: Float) {

    }

}
