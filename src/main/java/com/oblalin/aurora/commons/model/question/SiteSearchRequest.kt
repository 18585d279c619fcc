package com.oblalin.aurora.commons.model.question

/**
 * A site search: the permission the user needs on the sites (e.g. "canSubmitContent"), page size,
 * whether only sites the user belongs to count, the term, a category and the next page's token.
 */
data class SiteSearchRequest(
    var filter: String? = null,
    var size: Int = 16,
    var isMember: Boolean = false,
    var term: String? = null,
    var category: String? = null,
    var nextPageToken: String? = null,
)
