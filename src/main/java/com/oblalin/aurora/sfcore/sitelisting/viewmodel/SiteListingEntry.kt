package com.oblalin.aurora.sfcore.sitelisting.viewmodel

import com.oblalin.aurora.commons.model.question.NewSiteListingItem

/** A page of the core site listing as a mapped response gives it. */
data class SiteListingEntry(
    var sites: List<NewSiteListingItem> = emptyList(),
    var nextPageToken: String? = null,
)
