package com.oblalin.aurora.recognition_hub.reward.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardRedeemRequest
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStorePreferences
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreSearchPojo
import app.prefs.AppPreferences
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// The coroutine bodies that the reward store view models launch.

internal fun getRewardStoreCountriesList(viewModel: RewardStoreViewModel, isRefresh: Boolean): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.getRewardStoreCountries().collect(RewardStorePreferencesCollector(viewModel, isRefresh))
}

/**
 * Selects the country saved on the server (type 1), or else the one saved on this device; with
 * neither, nothing is selected and the screen asks for one.
 */
internal fun getRewardStorePreferences(viewModel: RewardStoreViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.getRewardStorePreferences().collect { result ->
        if (result is Resource.Loading) return@collect
        val saved = (result as? Resource.Success)?.data?.result
        val country = if (saved?.countryCode != null) {
            CountryDetails(code = saved.countryCode, name = saved.name)
        } else {
            AppPreferences.mainPrefs.getString("reward_store_country_preferences", null)
                ?.let { Gson().fromJson(it, CountryDetails::class.java) }
        }
        viewModel.selectedCountry.postValue(Pair(1, country?.takeIf { it.code != null }))
    }
}

/** Saves the chosen country on the server and, once saved, on this device. */
internal fun saveRewardStorePreferences(viewModel: RewardStoreViewModel, details: CountryDetails): suspend CoroutineScope.() -> Unit = {
    val preferences = RewardStorePreferences(countryCode = details.code, name = details.name)
    viewModel.repository.saveRewardStorePreferences(preferences).collect { result ->
        if (result is Resource.Success) viewModel.persistCountryPreferences(preferences)
    }
}

internal fun getRewardStoreRewardsList(
    viewModel: RewardStoreViewModel,
    urlParams: Map<String, Any?>,
    isLoadPage: Boolean,
    isRefresh: Boolean
): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.getRewardStoreRewards(urlParams)
        .collect(RewardStoreRewardsCollector(isLoadPage, viewModel, isRefresh))
    // The store screen stops its refresh spinner when loading turns false.
    viewModel.loading.postValue(false)
}

internal fun getRewardStoreRewardsListOnSearch(
    viewModel: RewardStoreViewModel,
    urlParams: Map<String, Any?>,
    pojoObject: RewardStoreSearchPojo,
    list: ArrayList<RewardStoreParentItem>,
    loadNextSkipCount: Ref.IntRef
): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.getRewardStoreRewards(urlParams)
        .collect(RewardStoreSearchCollector(pojoObject, viewModel, list, loadNextSkipCount))
}

internal fun errorHandlingForRewardListing(viewModel: RewardStoreViewModel, throwable: Throwable?): suspend CoroutineScope.() -> Unit = {
    viewModel.reportRewardListingError(throwable)
    viewModel.error.postValue(throwable ?: Throwable("Genric"))
}

/** urlParams holds the categories already selected, by categoryId. */
@Suppress("UNCHECKED_CAST")
internal fun getRewardStoreCategoryList(
    viewModel: RewardStoreViewModel,
    isLoadPage: Boolean,
    urlParams: HashMap<String, Any>,
    pullToRefresh: Boolean
): suspend CoroutineScope.() -> Unit = {
    viewModel.loadCategoryList(!isLoadPage || pullToRefresh, urlParams as HashMap<String, RewardStoreCategoryItem>, isLoadPage)
}

/**
 * Posts the order placed (or the failure) on resultLiveData; a success keeps its requestId for
 * resending.
 */
internal suspend fun redeemAwardBlock(viewModel: RewardStoreCheckoutViewModel, request: RewardRedeemRequest) {
    viewModel.repo.redeemReward(request).collect { result ->
        when (result) {
            is Resource.Success -> {
                viewModel.lastRequestId = result.data?.result?.requestId
                viewModel.progressLiveData.postValue(false)
                viewModel.resultLiveData.postValue(result.data?.result)
            }
            is Resource.Error -> {
                viewModel.progressLiveData.postValue(false)
                viewModel.resultLiveData.postValue(result.throwable ?: Throwable("Genric"))
            }
            else -> {}
        }
    }
}

internal suspend fun resendAwardBlock(viewModel: RewardStoreCheckoutViewModel) {
    val requestId = viewModel.lastRequestId ?: return viewModel.progressLiveData.postValue(false)
    viewModel.repo.resendReward(requestId).collect { result ->
        when (result) {
            is Resource.Success -> {
                viewModel.progressLiveData.postValue(false)
                viewModel.resultLiveData.postValue(result.data?.result)
            }
            is Resource.Error -> {
                viewModel.progressLiveData.postValue(false)
                viewModel.resultLiveData.postValue(result.throwable ?: Throwable("Genric"))
            }
            else -> {}
        }
    }
}

/**
 * One page of orders: the search list (loadMoreItems, from localOffset) when isSearch is set, else
 * the history (from itemOffset). A page that does not load more starts over from 0.
 */
internal fun rewardOrderListBlock(
    viewModel: RewardStoreCheckoutViewModel,
    isSearch: Boolean,
    enableLoadMore: Boolean
): suspend CoroutineScope.() -> Unit = {
    val offset = if (!enableLoadMore) 0 else if (isSearch) viewModel.localOffset else viewModel.itemOffset
    val size = if (viewModel.pageSize > 0) viewModel.pageSize else 20
    viewModel.repo.getRewardOrders(offset, size, if (isSearch) viewModel.orderSearchTerm else null)
        .collect(RewardOrderCollector(viewModel, isSearch, !enableLoadMore))
}
