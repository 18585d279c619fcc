package com.oblalin.aurora.zeus.sitelisting.viewmodel

import com.oblalin.aurora.commons.model.question.NewSiteListingItem

/** A page of the zeus site listing as a mapped response gives it. */
data class SiteListingItem(
    var sites: List<NewSiteListingItem> = emptyList(),
    var nextPageToken: String? = null,
)
