/*
 * Merges one page fetch's Resource stream into the view model's lists and posts the outcome on the
 * main dispatcher. On an error, a first page with suggestions falls back to the suggestion block;
 * any other error goes to handleError. On success, a refresh or first page resets the lists. Then
 * the trailing loader row is removed, suggestions are put first if the list is empty, the page is
 * appended, and a loader row is added while more pages remain. The posted list is de-duplicated by
 * companyValueId and sent as Pair(isLoadMore, items).
 */
package com.oblalin.aurora.recognition_hub.company_value.viewModel

import androidx.lifecycle.viewModelScope
import app.settings2.AppUtils
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ResourceCollector(
    private val viewModel: CompanyValueViewModel,
    private val isLoadMore: Boolean,
    private val isRefresh: Boolean,
) : FlowCollector<Resource<CompanyValueResponse>> {
    override suspend fun emit(value: Resource<CompanyValueResponse>) {
        // Only a Loading emission sets the flag to true, so Error and Success both hide it.
        viewModel.showLoading.postValue(value is Resource.Loading)
        viewModel.showRefresh.postValue(false)
        val suggestedItems = viewModel.suggestedItems
        val currentItems = viewModel.displayItems
        when (value) {
            is Resource.Loading -> {}
            is Resource.Error -> {
                // A first-page failure with suggestions still shows title, suggestions and
                // divider. A failed load-more, or a list without suggestions, reports the row
                // count instead.
                if (AppUtils.isNotEmptyList(suggestedItems) && !isLoadMore) {
                    currentItems.clear()
                    viewModel.buildDisplayList()
                } else {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.handleError(
                            value.throwable ?: Throwable("Genric"),
                            viewModel.displayItems.size, viewModel.nextPageToken > 0
                        )
                    }
                }

                // Posts displayItems itself, not a copy, so later changes to that list show in the
                // posted value.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.listResult.postValue(Pair(isLoadMore, currentItems))
                    viewModel.showLoadMore.postValue(false)
                }
            }

            is Resource.Success -> {
                value.data?.listOfItems?.let { items ->
                    val allItem = viewModel.allItems
                    // A refresh or first page replaces both lists. A load-more appends, so 20 rows
                    // plus a 20-item page gives 40.
                    if (isRefresh || !isLoadMore) {
                        currentItems.clear()
                        allItem.clear()
                    }

                    // Drop the trailing loader row before appending the next page
                    if (currentItems.size > 0) {
                        val loadMore = currentItems[currentItems.size - 1]
                        if (loadMore?.isLoaderUi == true) {
                            currentItems.removeAt(currentItems.size - 1)
                        }
                    }
                    // After a first page or refresh the list is empty here, so the suggestion
                    // block appears once at the top. On load-more, the earlier rows keep it from
                    // being added again.
                    if (AppUtils.isNotEmptyList(suggestedItems) && currentItems.isEmpty()) {
                        viewModel.buildDisplayList()
                    }

                    currentItems.addAll(items)
                    allItem.addAll(items)
                }

                // A missing token resets paging to -1. A token of 0 or below is stored, but no
                // loader row is added.
                value.data?.nextPageToken?.let { token ->
                    viewModel.nextPageToken = token
                    if (viewModel.nextPageToken > 0) currentItems.add(
                        CompanyValueItem(
                            isLoaderUi = true
                        )
                    )

                } ?: run {
                    viewModel.nextPageToken = -1
                }

                // De-duplicate by companyValueId, keeping the first occurrence
                val seen = HashSet<String?>()
                val uniqueItems = ArrayList<CompanyValueItem?>()
                currentItems.forEach { item ->
                    if (seen.add(item?.companyValueId)) {
                        uniqueItems.add(item)
                    }
                }

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // A success that leaves nothing to show is still reported through handleError,
                    // and the empty list is posted as well.
                    if (uniqueItems.isEmpty()) {
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            viewModel.handleError(
                                Throwable("Genric"),
                                viewModel.displayItems.size,
                                viewModel.nextPageToken > 0
                            )
                        }
                    }

                    viewModel.listResult.postValue(Pair(isLoadMore, uniqueItems))
                    viewModel.showLoadMore.postValue(false)
                }
            }
        }
    }
}
