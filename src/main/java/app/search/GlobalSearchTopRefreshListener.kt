package app.search

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** The pull on the sfcore top results screen: asks the server again for the term. */
class GlobalSearchTopRefreshListener(private val fragment: GlobalSearchTopFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.isRefreshing = true
        fragment.viewModel?.fetchTopResults(GlobalSearchTopFragment.searchQuery, true)
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {}
}
