package com.oblalin.aurora.commons.model.enterprise_search

import java.io.Serializable

/** One enterprise search result: its id, title and the kind of object it is. */
data class EnterpriseSearchItem(
    var id: String? = null,
    var title: String? = null,
    var objectType: String? = null,
) : Serializable
