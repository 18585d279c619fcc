package com.oblalin.aurora.enterprise_search.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment
import com.oblalin.aurora.zeus.utils.EndlessScrollListener

/** Loads the reward store's next page when its grid is scrolled near the end (not while a request runs). */
class RewardStoreScrollListener(
    private val fragment: RewardStoreFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun onLoadMore() {
        val viewModel = fragment.rewardStoreViewModel
        if (!viewModel.isRequestInProgress) viewModel.fetchRewards(true, false)
    }
}
