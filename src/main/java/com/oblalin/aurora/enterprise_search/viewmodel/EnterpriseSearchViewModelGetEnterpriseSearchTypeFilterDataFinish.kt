/*
 * Clears the type-filter loading flag once loading finishes.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

internal suspend fun EnterpriseSearchViewModel.finishTypeFilterLoading() {
	filterLoadingState.postValue(false)
}
