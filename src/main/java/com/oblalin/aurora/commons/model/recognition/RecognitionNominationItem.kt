package com.oblalin.aurora.commons.model.recognition

import com.oblalin.aurora.commons.model.feed.AuthoredBy
import java.io.Serializable

/** A nomination shown as a feed post: the award, who opened it, its delegate and its status. */
data class RecognitionNominationItem(
    var nominationId: String? = null,
    var award: AwardItem? = null,
    var author: AuthoredBy? = null,
    var delegateId: String? = null,
    var status: String? = null
) : Serializable
