package com.oblalin.aurora.commons.model.site

/** One page of a site search, and the token of the next page (absent on the last). */
data class SiteSearchCommonResponse(
    var listOfItems: MutableList<SiteSearchCommonModel>? = null,
    var nextPageToken: String? = null,
)
