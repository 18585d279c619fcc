package com.oblalin.aurora.sfcore.navigation_drawer.profile

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** Pull to refresh on the profile: loads the profile again. */
class ProfileRefreshListener(private val fragment: ProfileFragmentNew) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.isRefreshing = true
        fragment.profileViewModel?.fetchProfile(fragment.profileId)
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {
    }
}
