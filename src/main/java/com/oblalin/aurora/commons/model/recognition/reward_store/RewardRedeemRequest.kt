package com.oblalin.aurora.commons.model.recognition.reward_store

/** The body of a redemption: one transaction. */
class RewardRedeemRequest {
    var transaction: Transaction? = null
}
