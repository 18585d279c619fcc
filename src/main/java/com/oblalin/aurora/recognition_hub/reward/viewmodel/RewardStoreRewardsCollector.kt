/*
 * Collects one page of the reward listing and merges it into the view model's own rewards list,
 * the same ArrayList instance the view model holds. Loading shows the page spinner only when
 * isLoadPage is false. Success replaces or appends items, adds a loader row when more items
 * remain, and sets skipCount for the next request. It then posts the list, refresh and visibility
 * state. Errors are passed to the view model's handleError.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import android.view.View

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreResponse

import kotlinx.coroutines.flow.FlowCollector

class RewardStoreRewardsCollector(
    val isLoadPage: Boolean,
    val viewModel: RewardStoreViewModel,
    val isRefresh: Boolean
) : FlowCollector<Resource<out RewardStoreResponse?>> {

    override suspend fun emit(result: Resource<out RewardStoreResponse?>) {
        when (result) {
            is Resource.Loading -> {
                if (!this.isLoadPage) {
                    viewModel.isPageLoading.postValue(true)
                }
            }
            is Resource.Success -> {
                val newRewardList = result.data?.total
                viewModel.totalCount = newRewardList ?: 0
                val rewardList = viewModel.rewards

                result.data?.let {
                    if (this.isRefresh) {
                        rewardList.clear()
                    }
                    // The previous trailing loader row has to be dropped before appending,
                    // otherwise it would end up between two pages.
                    RewardStoreViewModel.removeLoaderItem(viewModel, rewardList)
                    rewardList.addAll(it.results ?: arrayListOf())
                }
                if (result.data?.total != null) {
                    // Example: with total 40 and 32 items held, skipCount becomes 32 and a loader
                    // row is appended. With 40 held, skipCount resets to 0 and no row is added.
                    if (result.data!!.total?.toInt()!! > rewardList.size) {
                        viewModel.skipCount = rewardList.size
                        rewardList.add(
                            RewardStoreParentItem(
                                isLoaderUi = true,
                            )
                        )
                    } else {
                        viewModel.skipCount = 0
                    }
                }

                viewModel.isPageLoading.postValue(false)
                viewModel.isRefreshing.postValue(false)

                // Update the UI based on the result
                if (rewardList.isEmpty()) {
                    viewModel.noResultsVisibility.postValue(View.VISIBLE)
                } else {
                    viewModel.noResultsVisibility.postValue(View.GONE)
                }
                // Cleared here on success and in handleError on failure.
                viewModel.isRequestInProgress = false
                viewModel.rewardsLiveData.postValue(rewardList)

                viewModel.showContent.postValue(true)

            }
            is Resource.Error -> {
                viewModel.handleError(result.throwable)
            }
        }
    }
}
