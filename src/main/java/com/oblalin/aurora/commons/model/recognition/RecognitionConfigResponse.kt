package com.oblalin.aurora.commons.model.recognition

/** The recognition hub's settings: expertise on or off, how company values are asked for, rewards on or off. */
data class RecognitionConfigResponse(
    var isExpertiseEnabled: Boolean? = null,
    var companyValueMode: String? = null,
    var rewardConfig: RewardConfig? = null,
)
