package com.oblalin.aurora.commons.model.company_values

/** One page of company values; nextPageToken is the skip of the next page, absent or 0 on the last. */
data class CompanyValueResponse(
    var listOfItems: ArrayList<CompanyValueItem>? = null,
    var nextPageToken: Int? = null,
)
