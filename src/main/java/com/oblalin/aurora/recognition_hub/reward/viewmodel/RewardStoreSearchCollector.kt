/*
 * Collects one page of reward search results into the list passed in by searchRewards, not into
 * the view model's rewards list. A new search clears that list and a load-more appends to it. The
 * next offset is written into the shared IntRef and posted along with the list. Progress and
 * errors travel through pendingEvents as pairs of a busy flag and a throwable, and an empty result
 * gets a named throwable of its own.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreResponse
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreSearchPojo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class RewardStoreSearchCollector(
    val pojoObject: RewardStoreSearchPojo,
    val viewModel: RewardStoreViewModel,
    val newList: ArrayList<RewardStoreParentItem>,
    val loadNextSkipCount: Ref.IntRef
) : FlowCollector<Resource<out RewardStoreResponse?>> {

    override suspend fun emit(result: Resource<out RewardStoreResponse?>) {
        when (result) {
            is Resource.Loading -> {
                // A load-more leaves the screen as it is, so only a new search signals busy.
                if (!this.pojoObject.isLoadMore) {
                    viewModel.pendingEvents.postValue(Pair(true, null))
                }
            }
            is Resource.Success -> {
                val newRewardList = result.data?.total
                viewModel.searchStatus = newRewardList ?: 0
                val rewardList = this.newList

                result.data?.let {
                    if (!this.pojoObject.isLoadMore) {
                        rewardList.clear()
                    }
                    // Remove Loader Item
                    RewardStoreViewModel.removeLoaderItem(viewModel, rewardList)
                    rewardList.addAll(it.results ?: arrayListOf())
                }
                if (result.data?.total != null) {
                    // Example: if total is 50 and a page brings the list to 16 items, the ref
                    // becomes 16 and a loader row is added. Once 50 are held, it resets to 0.
                    if (result.data!!.total?.toInt()!! > rewardList.size) {
                        this.loadNextSkipCount.element = rewardList.size
                        rewardList.add(
                            RewardStoreParentItem(
                                isLoaderUi = true,
                            )
                        )
                    } else {
                        this.loadNextSkipCount.element = 0
                    }
                }

                // The third element is false here, while searchRewards posts true when it clears
                // the old results.
                viewModel.searchResults.postValue(Triple(rewardList, this.loadNextSkipCount.element, false))

                // Update the UI based on the result
                if (rewardList.isEmpty()) {
                    viewModel.pendingEvents.postValue(Pair(false, Throwable("ERROR_NO_RESULTS_EPS")))
                } else {
                    viewModel.pendingEvents.postValue(Pair(false, null))
                }

            }
            is Resource.Error -> {
                viewModel.showContent.postValue(true)
                viewModel.isPageLoading.postValue(false)
                if (viewModel.rewards.isEmpty()) {
                    viewModel.searchStatus = 0
                }
                // A missing throwable is replaced, so the second element of the pair is never null
                // on error.
                viewModel.pendingEvents.postValue(Pair(false, result.throwable ?: Throwable("Genric")))
            }
        }
    }
}
