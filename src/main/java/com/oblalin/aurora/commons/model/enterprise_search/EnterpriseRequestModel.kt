package com.oblalin.aurora.commons.model.enterprise_search

/** Body of the enterprise search calls: the query, paging and the filters applied. */
data class EnterpriseRequestModel(
    var term: String? = null,
    var nextPageToken: String? = null,
    var size: Int = 16,
    var type: String? = null,
    var connectorType: String? = null,
    var filters: HashMap<String, List<String>>? = null,
    var correlationId: String? = null,
    var isHelpful: Boolean? = null,
    var feedback: String? = null
)
