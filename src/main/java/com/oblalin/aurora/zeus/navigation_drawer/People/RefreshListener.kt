package com.oblalin.aurora.zeus.navigation_drawer.People

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** Pull to refresh of the people directory: the list restarts from its first page. */
class RefreshListener(private val fragment: PeopleTabFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.resetAndSearch()
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {
    }
}
