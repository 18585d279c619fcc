/*
 * Fetches filter values of one filter type for a search term. Each emitted result goes to a
 * PeopleFilterCollector on this view model.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel as FilterData
import java.util.WeakHashMap

suspend fun PeopleViewModel.loadPeopleFilterData(term: String?, filterData: FilterData) {
    // A null term returns without any request. The type field of filterData selects which values
    // are fetched.
    term?.let { searchTerm ->
        WeakHashMap<String?, Any?>().apply {
            put("action", filterData.action)
            put("target", filterData.target)
            put("title", filterData.type)
            put("filterData", filterData)
            put("term", term )
        }.also {
            peopleRepository.getPeopleFilterData(filterData.type, searchTerm)
                .collect(PeopleFilterCollector(this))
        }
    }
}
