package com.oblalin.aurora.commons.model.campaign

import java.io.Serializable

/** One network of a campaign: how often it was shared there, and whether the user has. */
class Network : Serializable {
    var shareCount: Int? = null
    var hasShared: Boolean = false
}
