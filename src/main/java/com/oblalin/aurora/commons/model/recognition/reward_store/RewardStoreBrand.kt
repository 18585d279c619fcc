package com.oblalin.aurora.commons.model.recognition.reward_store

/** The brand of a reward: its name, logo and description. */
data class RewardStoreBrand(
    var name: String? = null,
    var logoUrl: String? = null,
    var description: String? = null,
) : java.io.Serializable
