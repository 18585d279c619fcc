package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Who can see a recognition's reward (the text shown in the visibility sheet). */
class RewardVisibility(@SerializedName("visibility") var visibility: String? = null)
