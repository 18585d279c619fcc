/*
 * Builds a people-list request from a page token, a search term and the horizontal location and
 * department filters. It then collects the repository's results with a PeopleListCollector.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel as FilterData
import request.PeopleRequest

suspend fun PeopleViewModel.loadPeopleList(
    term: String?,
    nextPageToken: Int?,
    listOfFiltersHorizontal: ArrayList<FilterData>
) {
    // nextPageToken must be non-null, because the !! throws otherwise. A negative token such as -1
    // is sent as page 0. Pages hold 50 people, are ordered by first name and include counts.
    val peopleRequest = PeopleRequest(
        pageNumber = if (nextPageToken!! < 0) 0 else nextPageToken,
        term = term,
        location = PeopleViewModel.getFilterValues(
            "location",
            listOfFiltersHorizontal
        ),
        department = PeopleViewModel.getFilterValues(
            "department",
            listOfFiltersHorizontal
        ),
        isDisplayPageCountRequired = true,
        includeCount = true,
        displayPageCount = 50,
        orderby = "first_name"
    )

    peopleRepository.getPeopleList(peopleRequest)
        .collect(PeopleListCollector(this))
}
