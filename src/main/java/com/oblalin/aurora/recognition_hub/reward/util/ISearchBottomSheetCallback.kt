package com.oblalin.aurora.recognition_hub.reward.util

import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem

/** Told by the reward store's search sheet: a reward was tapped, or the country picker is asked for. */
interface ISearchBottomSheetCallback {
    fun onClickOfItem(data: RewardStoreParentItem)

    fun openCountrySelection(openList: Boolean)
}
