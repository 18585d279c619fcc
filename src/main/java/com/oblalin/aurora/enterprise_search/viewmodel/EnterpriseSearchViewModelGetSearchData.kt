/*
 * Runs the general enterprise search with an empty connector type. Each emitted result is routed,
 * with its filter flags, to handleSearchDataResult.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel

/**
 * Getting Search data and set it into list
 */
internal suspend fun EnterpriseSearchViewModel.searchData(
	enterpriseRequestModel: EnterpriseRequestModel,
	isFromFixFilter: Boolean,
	isFromFilter: Boolean
) {
	repository.getEnterpriseSearchData(enterpriseRequestModel, "").collect {
		handleSearchDataResult(it, isFromFixFilter, isFromFilter)
	}
}
