/*
 * Merges each page of reward store categories into the view model's pendingItems list and
 * publishes it. A first-page load clears the list and lastFetchCount, while later pages replace
 * the trailing loader row, and the list is re-sorted by name. A new loader row and an advanced
 * lastFetchCount mark that the server total is not yet reached, and the next loadCategoryList call
 * uses that count as its offset. Selected categories are then moved to the top so that each
 * appears once.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import android.view.View
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * hasMoreData is not read here; it is only forwarded with the list in categoryLiveData.
 */
class RewardStoreCategoryCollector(
    private val viewModel: RewardStoreViewModel,
    private val isFirstPage: Boolean,
    private val selectedCategoryMap: HashMap<String, RewardStoreCategoryItem>?,
    private val hasMoreData: Boolean
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Resource.Loading<*>) {
            viewModel.progressLiveData.postValue(true)
        } else if (value is Resource.Success<*>) {
            if (isFirstPage) {
                viewModel.lastFetchCount = 0
            }
            viewModel.progressLiveData.postValue(false)
            val data = value.data as RewardStoreCategoryResponse?
            data?.total
            val dataList = viewModel.pendingItems
            data?.let {
                if (isFirstPage) {
                    dataList.clear()
                }
                if (dataList.size > 0) {
                    // A trailing loader row from the earlier page is dropped, so the merged list
                    // does not carry it in the middle.
                    val lastUiItem = dataList[dataList.size - 1] as RewardStoreCategoryItem?
                    if (lastUiItem?.isLoaderUi == true) {
                        dataList.removeAt(dataList.size - 1)
                    }
                }
                dataList.addAll(it.results ?: arrayListOf())
                if (dataList.size > 1) {
                    // Sorts by name, ignoring case; a loader row passed as the first argument
                    // sorts after the other item, and an item with no name sorts before it.
                    dataList.sortWith { o1, o2 ->
                        if (o1.isLoaderUi) {
                            1
                        } else o1.categoryName?.compareTo(
                            o2.categoryName ?: "", true
                        ) ?: -1
                    }
                }
            }

            (value.data as RewardStoreCategoryResponse?)?.total?.let {
                // append a loader item while more pages remain
                val fetchedCount = viewModel.lastFetchCount + (data?.results?.size ?: 0)
                // Because lastFetchCount was zeroed for a first page, fetchedCount counts the rows
                // received so far across pages.
                if (it.toInt() > fetchedCount) {
                    // With total 120 and 50 items fetched, lastFetchCount becomes 50 and a loader row
                    // is appended, so the next request starts at 50.
                    viewModel.lastFetchCount = fetchedCount
                    dataList.add(RewardStoreCategoryItem(isLoaderUi = true))
                } else viewModel.lastFetchCount = 0
            }
            selectedCategoryMap?.let {
                // Selected entries are removed by categoryId and reinserted at index 0, sorted the
                // same way, which keeps them first and free of duplicates; inserting at the head
                // leaves the loader row last.
                dataList.removeIf { item ->
                    selectedCategoryMap.containsKey(item.categoryId)
                }
                dataList.addAll(0, selectedCategoryMap.values.sortedWith { o1, o2 ->
                    if (o1.isLoaderUi) {
                        1
                    } else o1.categoryName?.compareTo(
                        o2.categoryName ?: "", true
                    ) ?: -1
                })
            }
            viewModel.categoryLiveData.postValue(Pair(dataList, hasMoreData))
            viewModel.pagingLoadingLiveData.postValue(false)
            if (dataList.isEmpty()) viewModel.emptyVisibility.postValue(View.VISIBLE) else viewModel.emptyVisibility.postValue(
                View.GONE
            )
            viewModel.categoryRefreshLiveData.postValue(false)
        } else if (value is Resource.Error<*>) {
            viewModel.categoryRefreshLiveData.postValue(false)
            viewModel.progressLiveData.postValue(false)
            // Reporting runs on the main dispatcher; the emptiness and paging state below are
            // posted at once, without waiting for it.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.categoryListErrorHandler(value as Resource<RewardStoreCategoryResponse>)
            }
            viewModel.pendingItems.size
            viewModel.pagingLoadingLiveData.postValue(false)
            viewModel.emptyVisibility.postValue(View.VISIBLE)
            // On failure, categoryLiveData carries a Throwable instead of the Pair of list and
            // hasMoreData, so observers must check the type.
            viewModel.categoryLiveData.postValue(
                (value as Resource.Error<*>).throwable ?: Throwable("Genric")
            )
        }
    }
}
