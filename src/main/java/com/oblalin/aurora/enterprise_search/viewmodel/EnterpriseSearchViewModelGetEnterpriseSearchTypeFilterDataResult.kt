package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem

internal suspend fun EnterpriseSearchViewModel.handleTypeFilterResult(
	response: Resource.Success<List<EnterPriseSearchParentItem>?>,
	selectedData: HashMap<String, EnterPriseSearchParentItem>?
) {
	filterItemsState.postValue(arrayListOf())
	filterLoadingState.postValue(false)
	response.data?.let { data ->
		val itemsList = arrayListOf<EnterPriseSearchParentItem>()
		itemsList.addAll(data)
		if (selectedData != null) {
			// Selected entries are removed by item id and re-added at the front, so none appears
			// twice.
			itemsList.removeIf { selectedData.containsKey(it.item?.id) }
			itemsList.addAll(0, selectedData.values.sortedWith(Comparator { value1, value2 ->
				value1 as FilterObject
				value2 as FilterObject
				// Parents sort before non-parents; ties order by lowercased name, e.g. "Box"
				// before "docs".
				when {
					value1.isParent && !value2.isParent -> -1
					!value1.isParent && value2.isParent -> 1
					else -> value1.name!!.lowercase().compareTo(value2.name!!.lowercase())
				}
			}))
		}
		filterItemsState.postValue(itemsList)
	}
}
