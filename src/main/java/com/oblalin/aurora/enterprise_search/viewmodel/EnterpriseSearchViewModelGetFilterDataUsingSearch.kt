/*
 * Runs a connector-scoped search for the filter list. Each emitted result is forwarded, together
 * with the caller's accumulator list, token holder and flags, to
 * handleFilterDataUsingSearchResult.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel
import kotlin.jvm.internal.Ref

internal suspend fun EnterpriseSearchViewModel.filterDataUsingSearch(
	requestModel: EnterpriseRequestModel,
	connectorType: String,
	olderItems: ArrayList<EnterPriseSearchParentItem>,
	token: Ref.ObjectRef<String>,
	isFirstTimeCall: Boolean,
	isLoadMore: Boolean,
	selectedData: java.util.HashMap<String, EnterPriseSearchParentItem>
) {
	// The handler mutates olderItems and token in place, so after collection the caller holds the
	// merged list and the latest next-page token.
	repository.getEnterpriseSearchData(requestModel, connectorType).collect {
		handleFilterDataUsingSearchResult(
			it,
			olderItems,
			token,
			isFirstTimeCall,
			isLoadMore,
			selectedData
		)
	}
}
