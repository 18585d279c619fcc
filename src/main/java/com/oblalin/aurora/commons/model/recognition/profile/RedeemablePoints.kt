package com.oblalin.aurora.commons.model.recognition.profile

/** Points of the wallet that can be spent in the reward store. */
data class RedeemablePoints(
    var available: Int? = null,
)
