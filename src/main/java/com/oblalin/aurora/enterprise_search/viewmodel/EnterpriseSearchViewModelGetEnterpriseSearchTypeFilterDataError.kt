/*
 * Ends a failed type-filter load by clearing the filter loading flag. It then posts the
 * repository's throwable, or a generic one when that is null.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem

internal suspend fun EnterpriseSearchViewModel.handleTypeFilterError(
	response: Resource.Error<List<EnterPriseSearchParentItem>?>
) {
	filterLoadingState.postValue(false)
	errorEvent.postValue(response.throwable ?: Throwable("Genric"))
}
