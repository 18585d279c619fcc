package com.oblalin.aurora.recognition_hub.reward.util

import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel

/**
 * The reward store's filter sheet: the categories ticked in it (by identifier), the store view
 * model that the filter applies to, and who is told once "View results" applies it.
 */
class RewardFilterBottomSheet(
    val viewModel: RewardStoreViewModel,
    val callback: Callback?
) {
    var selectedCategories: HashMap<String?, RewardStoreCategoryItem?> = HashMap()

    interface Callback {
        fun onClickViewResult()
    }
}
