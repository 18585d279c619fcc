package com.oblalin.aurora.commons.model.recognition.reward_store

/** The reward redeemed: its id, price and the address it is sent to. */
class RewardRedeemItem {
    var ruid: String? = null
    var currencyCode: String? = null
    var currencyAmount: Double? = null
    var points: Int? = null
    var emailAddress: String? = null
}
