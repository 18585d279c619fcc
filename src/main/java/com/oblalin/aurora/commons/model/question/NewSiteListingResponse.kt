package com.oblalin.aurora.commons.model.question

/** One page of the site listing (a site search answers in this shape too). */
data class NewSiteListingResponse(
    var listOfItems: List<NewSiteListingItem>? = null,
    var nextPageToken: String? = null,
)
