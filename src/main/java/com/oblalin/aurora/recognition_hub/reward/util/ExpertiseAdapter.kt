package com.oblalin.aurora.recognition_hub.reward.util

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import bindings.RewardSearchBinding
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel

/** The search of a reward store list: the text searched for, which the clear icon empties. */
class ExpertiseAdapter() {
    var query: String? = null

    /** The reward store's search sheet: its screen, view model and the activity it is shown in. */
    constructor(owner: LifecycleOwner, rewardStoreViewModel: RewardStoreViewModel, activity: Activity) : this() {
        this.owner = owner
        this.rewardStoreViewModel = rewardStoreViewModel
        this.activity = activity
    }

    var owner: LifecycleOwner? = null
    lateinit var rewardStoreViewModel: RewardStoreViewModel
    var activity: Activity? = null
    var callback: ISearchBottomSheetCallback? = null

    /** The search sheet's binding while it is shown (null otherwise). */
    var binding: RewardSearchBinding? = null

    /** How many filters the search has applied. */
    var selectedCount = 0

    /** Runs the search again for the store's current country: the query is cleared and the rewards reloaded. */
    fun refresh(binding: RewardSearchBinding) {
        clearSearch(binding)
        rewardStoreViewModel.fetchRewards(false, true)
    }

    /** Empties the search: the query, the search field, and the clear icon is hidden. */
    fun clearSearch(binding: RewardSearchBinding) {
        query = null
        binding.searchEditText?.setText("")
        binding.clearIcon?.visibility = View.GONE
    }
}
