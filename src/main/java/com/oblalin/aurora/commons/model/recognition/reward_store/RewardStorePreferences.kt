package com.oblalin.aurora.commons.model.recognition.reward_store

/** The reward store country that the user chose. */
data class RewardStorePreferences(
    var countryCode: String? = null,
    var name: String? = null,
)
