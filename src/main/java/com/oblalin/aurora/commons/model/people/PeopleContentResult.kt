package com.oblalin.aurora.commons.model.people

/** One page of people and the token (offset) of the next, empty on the last page. */
data class PeopleContentResult(
    var listOfItems: ArrayList<PeopleItem> = arrayListOf(),
    var nextPageToken: String? = null,
)
