/*
 * Turns each result emitted by the company-values flow into changes on the view model's lists and
 * paging token. On success, it either replaces or extends displayItems and allItems. It puts the
 * static block first when the shown list is empty, adds a loader row when another page exists,
 * drops rows with a repeated id, and passes the result to handleDataAfterResponse. On error, it
 * either falls back to the static block or reports the error on the main thread, and then passes
 * on the current list. The collector edits the view model's lists in place, so both share that
 * state.
 */
package com.oblalin.aurora.sfcore.compnay_values.viewModel

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CompanyValueFlowCollector(
    internal val viewModel: CompanyValueViewModel,
    val scope: CoroutineScope,
    internal val isLoadMore: Boolean,
    internal val isRefresh: Boolean
) : FlowCollector<Resource<CompanyValueResponse>> {

    override suspend fun emit(value: Resource<CompanyValueResponse>) {
        val resource = value
        // Both flags are cleared for every emission, success or error, before any list work.
        viewModel.isRefreshing.postValue(false)
        viewModel.isLoading.postValue(false)
        val originalItems = viewModel.items
        val currentDisplayItems = viewModel.displayItems
        val loadMore = isLoadMore
        if (resource is Resource.Success) {
            val newItems = resource.data?.listOfItems
            if (newItems != null) {
                val allItems = viewModel.allItems
                // A refresh or a first load replaces the content; only a plain load-more appends
                // to what is already shown.
                if (isRefresh || loadMore.not()) {
                    currentDisplayItems.clear()
                    allItems.clear()
                }
                // Drop the trailing loader row before appending the next page.
                if (currentDisplayItems.size > 0) {
                    val lastItem = currentDisplayItems[currentDisplayItems.size - 1]
                    if (lastItem != null && lastItem.isLoaderUi) {
                        currentDisplayItems.removeAt(currentDisplayItems.size - 1)
                    }
                }
                // The static block goes in before the page, so fetched rows land below the
                // divider: two static values give title, v1, v2, divider, then the new items.
                if (originalItems.isNotEmpty() && currentDisplayItems.isEmpty()) {
                    viewModel.buildDisplayList()
                }
                currentDisplayItems.addAll(newItems)
                allItems.addAll(newItems)
            }
            val nextPageToken = resource.data?.nextPageToken
            // A token of 0 or less is stored but adds no loader row; a missing token stores -1, so
            // later checks of nextPageToken > 0 fail.
            if (nextPageToken != null) {
                viewModel.nextPageToken = nextPageToken.toInt()
                if (viewModel.nextPageToken > 0) {
                    currentDisplayItems.add(CompanyValueItem(isLoaderUi = true))
                }
            } else {
                viewModel.nextPageToken = -1
            }
            // Keeps the first row for each companyValueId, e.g. ids a, b, a become a, b; rows with
            // a null id are all kept.
            val uniqueCompanyValueIds = HashSet<Any?>()
            val uniqueItems = ArrayList<CompanyValueItem?>()
            currentDisplayItems.forEach {
                if (it?.companyValueId == null || uniqueCompanyValueIds.add(it?.companyValueId)) {
                    uniqueItems.add(it)
                }
            }
            // The deduplicated copy is posted, while displayItems itself keeps any repeated rows.
            viewModel.handleDataAfterResponse(true, uniqueItems, loadMore)
        } else if (resource is Resource.Error) {
            val throwable = resource.throwable
            // When a first load or refresh fails and static values exist, the list falls back to
            // the static block alone and no error is reported.
            if (originalItems.isNotEmpty() && !loadMore) {
                currentDisplayItems.clear()
                viewModel.buildDisplayList()
            } else {
                // handleError receives the number of rows shown and whether another page was
                // expected.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.handleError(
                        throwable ?: Throwable("Genric"),
                        currentDisplayItems.size,
                        viewModel.nextPageToken > 0
                    )
                }
            }
            // This call runs on error too, so the observer still gets the current list with
            // isSuccess set to false.
            viewModel.handleDataAfterResponse(false, currentDisplayItems, loadMore)
        }
    }
}
