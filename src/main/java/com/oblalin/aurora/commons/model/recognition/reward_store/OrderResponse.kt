package com.oblalin.aurora.commons.model.recognition.reward_store

/** One redeemed reward of the order history, or the loading row when isLoaderUi is set. */
data class OrderResponse(
    var requestId: String? = null,
    var rewardName: String? = null,
    var points: Int? = null,
    var currencyCode: String? = null,
    var currencyAmount: Double? = null,
    var status: String? = null,
    var createdAt: String? = null,
    var isLoaderUi: Boolean = false,
)
