package com.oblalin.aurora.commons.model.recognition.reward_store

/** One denomination of a reward: its id (ruid), name, price in points and in currency. */
data class RewardStoreItem(
    var ruid: String? = null,
    var rewardName: String? = null,
    var currencyCode: String? = null,
    var currencyAmount: Double? = null,
    var points: Int? = null,
) : java.io.Serializable
