package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model

/** One page of a site's content (pages, events or albums) and the token of the next page (null at the end). */
class SiteContentResponse {
    var listOfItems: List<ListOfItems>? = null
    var nextPageToken: Int? = null
}

/** One page of filter options (authors or page categories) and the token of the next page. */
class FilterOptionsResponse {
    var listOfItems: List<ContentFilter>? = null
    var nextPageToken: Int? = null
}
