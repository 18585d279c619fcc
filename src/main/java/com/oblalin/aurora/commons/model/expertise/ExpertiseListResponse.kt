package com.oblalin.aurora.commons.model.expertise

/** One page of expertises; nextPageToken is the skip of the next page, absent or 0 on the last. */
data class ExpertiseListResponse(
    var listOfItems: ArrayList<ExpertiseItem>? = null,
    var nextPageToken: Int? = null,
)
