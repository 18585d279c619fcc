/*
 * Merges one page of connector filter results into the caller's olderItems. On the first page,
 * selected entries are placed first. Returned items that are not selected are appended, and a
 * loader row is added when another page exists. The list, token and first-call flag are then
 * posted as one Triple. Loading posts the filter spinner, and an error clears the fetching and
 * loading flags and posts the throwable.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchResponse
import collections.isNotEmptyCollection
import validation.isValidValue
import kotlin.jvm.internal.Ref

internal suspend fun EnterpriseSearchViewModel.handleFilterDataUsingSearchResult(
	response: Resource<EnterpriseSearchResponse?>,
	olderItems: ArrayList<EnterPriseSearchParentItem>,
	token: Ref.ObjectRef<String>,
	isFirstTimeCall: Boolean,
	isLoadMore: Boolean,
	selectedData: java.util.HashMap<String, EnterPriseSearchParentItem>
) {
	when (response) {
		is Resource.Loading -> filterLoadingState.postValue(true)
		is Resource.Success -> {
			isLoadingMore = false
			isFilterFetching = false
			// Only the list part of the last posted Triple is used, or an empty list when nothing
			// has been posted yet.
			val currentItems = filterResultsState.value
				?.let { (data, _, _) -> data }
				?: arrayListOf()
			applyDisplayedItems(currentItems)
			filterLoadingState.postValue(false)
			response.data?.data?.let { data ->
				if (!isLoadMore) {
					// With a valid searchType, only selected items that the response returns are
					// kept. Without one, every selected item is put at the front.
					if (isValidValue(searchType)) {
						val searchItem =
							data.listOfItems?.filterNotNull()
								?.filterTo(ArrayList<EnterPriseSearchParentItem>()) {
									selectedData.containsKey(it.item?.id)
								} ?: arrayListOf()
						if (searchItem.isNotEmptyCollection()) {
							olderItems.addAll(searchItem)
						}
					} else {
						olderItems.addAll(0, selectedData.values)
					}
				}
				// Non-selected items are appended after the selections, so no selected id appears
				// twice. For example, response A, B with B selected and searchType set gives B,
				// then A.
				val searchItem =
					data.listOfItems?.filterNotNull()
						?.filterTo(ArrayList<EnterPriseSearchParentItem>()) {
							!selectedData.containsKey(it.item?.id)
						} ?: arrayListOf()
				olderItems += searchItem

				// Without a valid token, token.element keeps its earlier value but no loader row
				// is added.
				if (isValidValue(data.nextPageToken)) {
					token.element = data.nextPageToken ?: ""
					olderItems.add(EnterPriseSearchParentItem(isLoader = true))
				}
			}
			// This is posted even when data is null, carrying olderItems as built so far.
			filterResultsState.postValue(Triple(olderItems, token.element, isFirstTimeCall))
		}
		is Resource.Error -> {
			isFilterFetching = false
			filterLoadingState.postValue(false)
			loadingState.setValue(false)
			errorEvent.postValue(response.throwable ?: Throwable("Genric"))
		}
	}
}
