/*
 * Maps each Resource state from a people-by-id flow onto the view model's LiveData. Loading sets
 * isLoading. Error and Success both clear isLoading and set isDataLoaded.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ResourceCollector(
    private val viewModel: PeopleViewModel
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Loading -> viewModel.isLoading.postValue(true)
            is Resource.Error -> with(viewModel) {
                isLoading.postValue(false)
                isDataLoaded.postValue(true)
                value.throwable?.let {
                    // Errors report a count of 0 to handleAPIError.
                    handleAPIError(it, 0, false)
                }
            }

            is Resource.Success -> {
                viewModel.isLoading.postValue(false)
                viewModel.isDataLoaded.postValue(true)
                // The data is read as a BaseResponse whose result is an ArrayList. A null data or
                // result posts null.
                viewModel.peopleById.postValue((value.data as BaseResponse<*>?)?.result as ArrayList<*>?)
            }
        }
    }
}
