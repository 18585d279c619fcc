package com.oblalin.aurora.commons.model.recognition.reward_store

/** A wallet transaction of a category ("REDEMPTION") on one item. */
class Transaction {
    var category: String? = null
    var item: RewardRedeemItem? = null
}
