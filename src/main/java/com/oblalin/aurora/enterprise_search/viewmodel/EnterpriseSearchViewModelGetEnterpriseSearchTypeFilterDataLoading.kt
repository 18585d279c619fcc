/*
 * Posts the type-filter loading flag as true so the loader is shown.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

internal suspend fun EnterpriseSearchViewModel.showTypeFilterLoading() {
	filterLoadingState.postValue(true)
}
