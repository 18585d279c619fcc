/*
 * Carries one page of enterprise search results: its rows, the token of the next page and
 * per-connector counts.
 */
package com.oblalin.aurora.commons.model.enterprise_search

/** Response of the enterprise search. */
data class EnterpriseSearchResponse(val status: String? = null, val data: EnterpriseSearchData? = null)

data class EnterpriseSearchData(
    val listOfItems: List<EnterPriseSearchParentItem>? = null,
    val nextPageToken: String? = null,
    val aggregations: Aggregations? = null
)
