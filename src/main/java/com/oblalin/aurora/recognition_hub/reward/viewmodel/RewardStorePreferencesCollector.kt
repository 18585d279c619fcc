/*
 * Collects the country-list flow for the reward store. On success it posts the countries together
 * with the refresh flag, reveals content, ends loading and starts the preference fetch, storing
 * that Job in the view model. On error it only reveals content, and it reports the failure only
 * for a first load with no rewards on screen. Loading and other states are ignored.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import androidx.lifecycle.viewModelScope

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.CountryDetails

import app.settings2.AppUtils

import kotlinx.coroutines.flow.FlowCollector

class RewardStorePreferencesCollector(
    val viewModel: RewardStoreViewModel,
    val isRefresh: Boolean
) : FlowCollector<Resource<out BaseResponse<ArrayList<CountryDetails>>>> {

    override suspend fun emit(result: Resource<out BaseResponse<ArrayList<CountryDetails>>>) {
        when (result) {
            is Resource.Success -> {
                // A missing payload or result becomes an empty list, so observers always receive a
                // non-null list paired with isRefresh.
                viewModel.rewardStoreResult.postValue(Pair(this.isRefresh, result.data?.result ?: arrayListOf()))
                viewModel.showContent.postValue(true)
                viewModel.isLoading.postValue(false)
                // This runs after showContent was set to true, so the false here wins whenever
                // selectedCountry.value is null.
                if (viewModel.selectedCountry.value == null) {
                    viewModel.showContent.postValue(false)
                }
                viewModel.rewardsJob = AppUtils.launchCoroutine(
                    viewModel.viewModelScope, null, null,
                    getRewardStorePreferences(viewModel),
                    3
                )


            }

            is Resource.Error -> {

                viewModel.showContent.postValue(true)
                viewModel.isLoading.postValue(false)

                // A refresh, or a screen that already shows rewards, keeps its content and skips
                // the error handling.
                if (!this.isRefresh && viewModel.rewards.isEmpty()) {
                    viewModel.handleError(result.throwable)
                }
            }

            else -> {}
        }
    }
}
