/*
 * Maps each Resource state of a filter request onto PeopleViewModel live data. postValue lets emit
 * run on any thread.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import kotlinx.coroutines.flow.FlowCollector

/** The values of a people filter: success posts them to filterValues, an error is reported. */
class PeopleFilterCollector(private val viewModel: PeopleViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Loading -> viewModel.isLoading.postValue(true)
            is Resource.Error -> {
                viewModel.isLoading.postValue(false)
                // An error without a throwable only clears loading. Otherwise handleAPIError
                // receives 0 and false as given.
                value.throwable?.let { viewModel.handleAPIError(it, 0, false) }
            }
            is Resource.Success -> {
                viewModel.isLoading.postValue(false)
                // Loading is cleared before the values are posted, and the values may be null.
                viewModel.filterValues.postValue(value.data)
            }
        }
    }
}
