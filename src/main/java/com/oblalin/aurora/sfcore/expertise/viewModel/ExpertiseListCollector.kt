/*
 * Merges one page of the expertise response into the view model's shared items list and publishes
 * it. Loading and refreshing flags are cleared on every emission. A success rebuilds or extends
 * items, updates nextPageToken, adds a loader row when more pages exist and posts the list on the
 * main dispatcher, while an error passes the throwable to handleError and reposts the current
 * list.
 */
package com.oblalin.aurora.sfcore.expertise.viewModel

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse
import core.CoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpertiseListCollector(
    val viewModel: ExpertiseViewModel,
    val scope: CoroutineScope,
    val isLoadMore: Boolean,
    val isReset: Boolean
) : FlowCollector<Resource<BaseResponse<ExpertiseListResponse>>> {

    override suspend fun emit(value: Resource<BaseResponse<ExpertiseListResponse>>) {
        viewModel.isRefreshing.postValue(false)
        viewModel.isLoading.postValue(false)
        val items = viewModel.items
        // Posts the list with its isLoadMore flag to listResultLiveData. The empty state is raised
        // only when a successful response leaves items empty, so an empty extra page after earlier
        // pages shows no empty state. With a valid searchQuery the query is posted as well.
        suspend fun handleDataAfterResponse(isSuccess: Boolean, list: ArrayList<ExpertiseItem>, isLoadMore: Boolean) {
            if (isSuccess && list.isEmpty()) {
                if (CoreUtils.isValidValue(viewModel.searchQuery)) {
                    viewModel.emptyStateLiveData.postValue(true)
                    viewModel.searchQueryLiveData.postValue(viewModel.searchQuery)
                } else {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.emptyStateLiveData.postValue(true)
                    }
                }
            }
            viewModel.listResultLiveData.postValue(Pair(isLoadMore, list))
            viewModel.emptyState.postValue(false)
        }
        when (value) {
            is Resource.Success -> {
                value.data?.result?.listOfItems?.let {
                    // A reset or first-page request replaces the list, and a load-more appends to
                    // it.
                    if (isReset || !isLoadMore) {
                        items.clear()
                    }
                    // Drop the trailing loader item before appending the next page
                    if (items.size > 0 && items[items.size - 1].isLoaderUi) {
                        items.removeAt(items.size - 1)
                    }
                    items.addAll(it)
                }
                value.data?.result?.nextPageToken?.let {
                    viewModel.nextPageToken = it.toInt()
                    // A token of 0 or less adds no loader row. A missing token sets -1, the same
                    // value getExpertiseList uses to ask for the first page.
                    if (viewModel.nextPageToken > 0) {
                        items.add(ExpertiseItem(isLoaderUi = true))
                    }
                } ?: run {
                    viewModel.nextPageToken = -1
                }
                withContext(Dispatchers.Main) {
                    handleDataAfterResponse(true, items, isLoadMore)
                }
            }
            is Resource.Error -> {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.handleError(value.throwable ?: Throwable("Genric"), viewModel.items.size, viewModel.nextPageToken > 0)
                }
                withContext(Dispatchers.Main) {
                    handleDataAfterResponse(false, items, isLoadMore)
                }
            }
            else -> {
            }
        }
    }

}
