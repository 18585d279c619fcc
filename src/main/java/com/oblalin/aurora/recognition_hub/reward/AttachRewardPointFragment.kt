package com.oblalin.aurora.recognition_hub.reward

import base.BaseFragment
import com.oblalin.aurora.commons.model.recognition.RewardPointOption

/** Choosing the points attached to an award; the chosen option is [selectedOption]. */
class AttachRewardPointFragment : BaseFragment() {
    var selectedOption: RewardPointOption? = null

    fun selectRewardPoint(option: RewardPointOption) {
        selectedOption = option
    }
}
