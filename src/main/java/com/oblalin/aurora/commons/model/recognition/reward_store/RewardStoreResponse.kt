package com.oblalin.aurora.commons.model.recognition.reward_store

/** One page of rewards and the total the server holds. */
data class RewardStoreResponse(
    var total: Int? = null,
    var results: ArrayList<RewardStoreParentItem>? = null,
)
