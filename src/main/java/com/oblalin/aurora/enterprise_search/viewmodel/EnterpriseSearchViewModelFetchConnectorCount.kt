/*
 * Collects the external search flow for one connector request. Each emitted result is passed, with
 * the row index, to fetchConnectorCountFromApiResponse.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel

internal suspend fun EnterpriseSearchViewModel.fetchConnectorCountFromApi(
	request: EnterpriseRequestModel,
	idx: Int
) {
	repository.getExternalSearchData(request).collect { result ->
		fetchConnectorCountFromApiResponse(idx, result)
	}
}
