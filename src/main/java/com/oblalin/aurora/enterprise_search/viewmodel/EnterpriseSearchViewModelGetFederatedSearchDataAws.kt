/*
 * A success on a fresh load restarts paging. The page's items are flagged and appended to the
 * shared items list, and a loader row is added when another page exists. An empty result raises a
 * no-results error. Errors republish the list unchanged and choose an internet or no-results error
 * from the network state. For fixed-filter calls, errors also reset the aggregations.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.external_search.ExternalSearchResponse
import com.oblalin.aurora.commons.utils.AppUtils
import validation.isValidValue

/**
 * Handles the federated search response:
 * updates the items, loading state and errors based on data
 */
internal suspend fun EnterpriseSearchViewModel.handleFederatedSearchResponse(
	response: Resource<ExternalSearchResponse?>,
	isFromFixFilter: Boolean
) {
	when (response) {
		is Resource.Success -> {
			// A true loading flag means a new query rather than a next page, so the token and list
			// are reset before appending.
			if (loadingState.value == true) {
				nextPageToken = ""
				items.clear()
				itemsState.setValue(items)
			}
			isProgressVisible.setValue(true)
			loadingState.setValue(false)
			isLoadingMore = false
			applyDisplayedItems(items)
			// Inside run, bare listOfItems and nextPageToken are the response's fields; the this@
			// label reaches the view model's token.
			response.data?.data?.run {
				listOfItems?.let { list ->
					if (list.isNotEmpty()) {
						noResultsState.setValue(false)
						// Items are flagged with true here, whereas handleSearchDataResult passes
						// false for its items.
						list.applyItemFlags(true)
						items.addAll(list)
					}
				}
				// The token is cleared first so a last page leaves none. A response token "p2" is
				// stored and adds one loader row; a blank token leaves "" and no loader.
				this@handleFederatedSearchResponse.nextPageToken = ""
				if (isValidValue(nextPageToken)) {
					this@handleFederatedSearchResponse.nextPageToken = nextPageToken.toString()
					items.add(EnterPriseSearchParentItem(isLoader = true))
				}
			}
			itemsState.setValue(items)

			// A loader row counts as an item, so this fires only when there are no items and no
			// further page.
			if (items.isEmpty()) {
				reportError(
					Throwable("ERROR_NO_RESULTS_EPS"),
					items.size
				)
				errorState.setValue(Throwable("ERROR_NO_RESULTS_EPS"))
			}
		}
		is Resource.Error -> {
			// Only fixed-filter calls reset aggregations, through buildAggregations(null).
			if (isFromFixFilter) {
				aggregations = buildAggregations(null)
			}
			isProgressVisible.setValue(true)
			// The current list is republished so earlier pages stay on screen.
			itemsState.setValue(items)
			loadingState.setValue(false)
			if (!AppUtils.isNetworkConnected()) {
				reportError(
					Throwable("ERROR_INTERNETCONNECTION"),
					items.size
				)
				errorState.setValue(Throwable("ERROR_INTERNETCONNECTION"))
			} else {
				reportError(
					Throwable("ERROR_NO_RESULTS_EPS"),
					items.size
				)
				errorState.setValue(Throwable("ERROR_NO_RESULTS_EPS"))
			}
		}
		else -> {}
	}
}
