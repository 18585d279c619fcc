package com.oblalin.aurora.commons.model.recognition.reward_store

/** One page of reward categories and the total the server holds. */
data class RewardStoreCategoryResponse(
    var total: Int? = null,
    var results: ArrayList<RewardStoreCategoryItem>? = null,
)
