/*
 * Turns each Resource emission of an order history request into updates of
 * RewardStoreCheckoutViewModel state. Load-more mode fills loadMoreItems and otherwise
 * rewardHistoryItems is filled; a refresh clears the chosen list first. A successful page drops
 * any trailing loader row and appends its results. It re-adds a loader row, with the matching
 * offset, when the server total exceeds the rows held. The list, paging, refresh, empty-state and
 * loader LiveData are then posted, while an error resets the indicators and reports on the main
 * dispatcher.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import android.view.View
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.recognition.reward_store.OrderResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * isLoadMore picks the list and the offset being filled; isRefresh clears that list before the
 * page is appended.
 */
class RewardOrderCollector(
    private val viewModel: RewardStoreCheckoutViewModel,
    private val isLoadMore: Boolean,
    private val isRefresh: Boolean
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Resource.Loading<*>) {
            viewModel.progressLiveData.postValue(true)
        } else if (value is Resource.Success<*>) {
            viewModel.progressLiveData.postValue(false)
            (value.data as BaseResponse<*>?)?.let { data ->
                if (isRefresh) {
                    if (isLoadMore) {
                        viewModel.loadMoreItems.clear()
                    } else {
                        viewModel.rewardHistoryItems.clear()
                    }
                }

                (if (isLoadMore) viewModel.loadMoreItems else viewModel.rewardHistoryItems).let {
                    // The previous page's loader row must go before appending, or it would end up
                    // in the middle of the list.
                    viewModel.removeLoaderItem(it)
                    it.addAll(data.result as ArrayList<OrderResponse>? ?: arrayListOf())
                }
            }
            (value.data as BaseResponse<*>?)?.total?.let {
                // Example: a total of 45 with 20 rows held sets the offset to 20 and appends a
                // loader row, while a total of 20 resets the offset to 0.
                val updatedCount = it.toInt()
                if (isLoadMore) {
                    viewModel.totalCount = updatedCount
                }
                (if (isLoadMore) viewModel.loadMoreItems else viewModel.rewardHistoryItems).let { data ->
                    if (updatedCount > data.size) {
                        // append a loader item while more pages remain
                        if (isLoadMore) {
                            viewModel.localOffset = data.size
                        } else {
                            viewModel.itemOffset = data.size
                        }
                        data.add(
                            OrderResponse(
                                isLoaderUi = true
                            )
                        )
                        // In load-more mode, totalCount therefore stays non-zero only once every
                        // row has arrived.
                        viewModel.totalCount = 0
                    } else {
                        if (isLoadMore) {
                            viewModel.localOffset = 0
                        } else {
                            viewModel.itemOffset = 0
                        }
                    }
                }
            }
            if (isLoadMore) {
                viewModel.loadMoreLiveData.postValue(viewModel.loadMoreItems)
            } else {
                viewModel.rewardHistoryLiveData.postValue(viewModel.rewardHistoryItems)
            }
            viewModel.pagingLoadingLiveData.postValue(false)
            viewModel.refreshLiveData.postValue(false)
            // Load-more reports emptiness through checkoutErrorEvent, where a null throwable
            // clears an earlier no-results error; the main list uses emptyVisibility instead.
            if (isLoadMore) {
                if (viewModel.loadMoreItems.isEmpty()) {
                    viewModel.checkoutErrorEvent.postValue(
                        Pair(
                            false,
                            Throwable("ERROR_NO_RESULTS_EPS")
                        )
                    )
                } else {
                    viewModel.checkoutErrorEvent.postValue(
                        Pair(
                            false,
                            null
                        )
                    )
                }
            } else {
                if (viewModel.rewardHistoryItems.isEmpty()) {
                    viewModel.emptyVisibility.postValue(View.VISIBLE)
                    viewModel.analyticsContext.postValue("ERROR_NO_RESULTS_REWARD_HISTORY")
                } else viewModel.emptyVisibility.postValue(View.GONE)
            }
            viewModel.loaderVisibility.postValue(View.GONE)
        } else if (value is Resource.Error<*>) {
            viewModel.loaderVisibility.postValue(View.GONE)
            viewModel.progressLiveData.postValue(false)
            viewModel.refreshLiveData.postValue(false)
            // Propagate the error if any
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // The count passed is the size of the active list, with 1 as the floor when that
                // list is empty.
                viewModel.reportError(
                    (value as Resource.Error<*>).throwable ?: Throwable("Genric"),
                    if (isLoadMore) viewModel.loadMoreItems.size.takeIf { it > 0 }
                        ?: 1 else viewModel.rewardHistoryItems.size.takeIf { it > 0 } ?: 1
                )
            }
            viewModel.pagingLoadingLiveData.postValue(false)
            viewModel.emptyVisibility.postValue(View.VISIBLE)
        }
    }
}
