/*
 * Publishes the type-filter list from a successful load. The state is first emptied and loading
 * ended. The returned items are then posted with any already selected entries placed at the top.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem

internal suspend fun EnterpriseSearchViewModel.handleTypeFilterResult(
	response: Resource.Success<List<EnterPriseSearchParentItem>?>,
	selectedData: HashMap<String, EnterPriseSearchParentItem>?
) {
	// When data is null nothing else is posted, so the list stays empty.
	filterItemsState.postValue(arrayListOf())
	filterLoadingState.postValue(false)
	response.data?.let { data ->
		val itemsList = arrayListOf<EnterPriseSearchParentItem>()
		itemsList.addAll(data)
		if (selectedData != null) {
			// Returned items whose id is a selected key are dropped, so they are not listed twice
			// once the selections are inserted.
			itemsList.removeIf { selectedData.containsKey(it.item?.id) }
			// Selected entries go first: parents ahead of non-parents, then by case-insensitive
			// name. For example, parent "Zeta", child "alpha" and parent "Beta" come out as Beta,
			// Zeta, alpha.
			itemsList.addAll(0, selectedData.values.sortedWith(Comparator { first, second ->
				first as FilterObject
				second as FilterObject
				when {
					first.isParent && !second.isParent -> -1
					!first.isParent && second.isParent -> 1
					else -> first.name!!.lowercase().compareTo(second.name!!.lowercase())
				}
			}))
		}
		filterItemsState.postValue(itemsList)
	}
}
