package com.oblalin.aurora.commons.model.enterprise_search

import java.io.Serializable

/** One enterprise search result: its id, title, the kind of object it is and where it sits. */
data class EnterpriseSearchItem(
    var id: String? = null,
    var title: String? = null,
    var objectType: String? = null,
    var contentType: String? = null,
    var connectorType: String? = null,
    var connectorName: String? = null,
    var excerpt: String? = null,
    var feedType: String? = null,
    var accessType: String? = null,
    var department: String? = null,
    var location: String? = null,
    var workTitle: String? = null,
    var hasApproveAnswer: Boolean? = null,
    var site: SearchRef? = null,
    var siteCategory: SearchRef? = null,
    var listOfSites: List<SearchRef?>? = null,
    var space: SearchRef? = null,
    var parent: SearchRef? = null,
    var folder: SearchRef? = null,
    var folders: List<SearchRef?>? = null,
    var answers: List<SearchAnswer?>? = null,
    /** The person of a people result and the site of a site result, where the result names them apart from its id. */
    var peopleId: String? = null,
    var siteId: String? = null,
) : Serializable

/** A named place a result sits in (site, category, space, parent record, folder). */
data class SearchRef(var id: String? = null, var name: String? = null, var accessType: String? = null) : Serializable

/** An answer of a question result. */
data class SearchAnswer(var id: String? = null, var excerpt: String? = null) : Serializable
