package com.oblalin.aurora.commons.mention.models.mentions

/** The people and topics matching a mention query, as the mention search returns them. */
class ZeusMentionResponse {
    var listOfItems: List<com.oblalin.aurora.commons.model.people.PeopleItem>? = null
    var nextPageToken: String? = null
}
