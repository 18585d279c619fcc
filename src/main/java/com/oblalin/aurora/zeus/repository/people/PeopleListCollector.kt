/*
 * Turns each Resource state of a people-list page into PeopleViewModel live data. On error,
 * handlePeopleListError gets the whole Resource, and this collector does not clear isLoading
 * itself.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import kotlinx.coroutines.flow.FlowCollector

/** A page of the people list: loading shows, success fills peopleContentResult, an error is reported. */
class PeopleListCollector(private val viewModel: PeopleViewModel) : FlowCollector<Resource<BaseResponse<PeopleContentResult>>> {
    override suspend fun emit(value: Resource<BaseResponse<PeopleContentResult>>) {
        when (value) {
            is Resource.Loading -> viewModel.isLoading.postValue(true)
            is Resource.Error -> viewModel.handlePeopleListError(value)
            is Resource.Success -> {
                // On success, isLoading goes false and isDataLoaded goes true. The page result
                // posted next is null when data or its result is null.
                viewModel.isLoading.postValue(false)
                viewModel.isDataLoaded.postValue(true)
                viewModel.peopleContentResult.postValue(value.data?.result)
            }
        }
    }
}
