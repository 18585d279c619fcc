package com.oblalin.aurora.commons.model.recognition

/** A points amount that can be attached to a recognition; isCanBeSelected is false when the wallet can't cover it. */
data class RewardPointOption(
    var amount: Int? = null,
    var isCanBeSelected: Boolean = true,
) : java.io.Serializable
