package com.oblalin.aurora.commons.model.common_models.feed.campaign

import com.oblalin.aurora.commons.model.campaign.Networks
import com.oblalin.aurora.commons.model.campaign.UrlPreview
import java.io.Serializable

/** A social campaign a post carries: its link, whether it is running, and its share counts per network. */
class Campaign : Serializable {
    var campaignId: String? = null
    var campaignUrl: String? = null
    var isActive: Boolean = false
    var networks: Networks? = null
    var urlPreview: UrlPreview? = null
}
