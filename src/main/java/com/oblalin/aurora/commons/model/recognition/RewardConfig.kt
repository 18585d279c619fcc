package com.oblalin.aurora.commons.model.recognition

/** Whether the admin turned rewards on. */
data class RewardConfig(
    var enabled: Boolean? = null,
)
