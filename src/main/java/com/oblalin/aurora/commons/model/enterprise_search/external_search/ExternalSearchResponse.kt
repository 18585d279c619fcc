package com.oblalin.aurora.commons.model.enterprise_search.external_search

import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchData

/** Response of a search in one external connector (same data as the enterprise search). */
data class ExternalSearchResponse(val status: String? = null, val data: EnterpriseSearchData? = null)
