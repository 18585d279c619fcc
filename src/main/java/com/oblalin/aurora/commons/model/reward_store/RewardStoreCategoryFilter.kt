package com.oblalin.aurora.commons.model.reward_store

/** A reward type chip of the store: its key, shown name and the rewardType id sent to the server. */
data class RewardStoreCategoryFilter(
    var key: String? = null,
    var name: String? = null,
    var id: String? = null,
    var isSelected: Boolean = false,
)
