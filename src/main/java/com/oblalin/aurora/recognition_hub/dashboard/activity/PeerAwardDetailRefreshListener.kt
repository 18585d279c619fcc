/*
 * Handles pull-to-refresh on the peer award detail screen. When online, it reloads the award named
 * by the "peerAwardId" extra through the view model; when offline, it reports a network error to
 * the activity.
 */
package com.oblalin.aurora.recognition_hub.dashboard.activity

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout

class PeerAwardDetailRefreshListener constructor(
    val activity: PeerAwardDetailActivity
) : PullRefreshLayout.OnRefreshListener {
    override fun onRefreshDistance(distance: Int, totalDistance: Float) {

    }

    override fun onRefresh() {
        if (AppUtils.isNetworkConnected()) {
            activity.intent.getStringExtra("peerAwardId")?.let {
                activity.getViewModel().getPeerAward(it, true)
            }

        } else {
            activity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
        }
        // Runs in both branches, so the refresh indicator stops at once rather than after the
        // reload.
        activity.binding.swipeLayout.setRefreshing(false)
    }
}
