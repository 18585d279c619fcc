/*
 * Holds the reward store screen's state and starts its requests for countries, reward pages,
 * search, categories and the saved country. Each request runs through AppUtils.launchCoroutine in
 * viewModelScope, and the collectors write results back into this object's fields and LiveData.
 * The rewards list is owned here and changed in place by the rewards collector, so loadRewards,
 * that collector and removeLoaderItem share one ArrayList. Search works on a separate list taken
 * from searchResults. skipCount and the search IntRef carry the paging offset from one call to the
 * next.
 */
package com.oblalin.aurora.recognition_hub.reward.viewmodel

import base.BaseViewModel

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import app.prefs.AppPreferences
import app.settings2.AppUtils

import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStorePreferences
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreSearchPojo
import com.oblalin.aurora.commons.model.reward_store.RewardStoreCategoryFilter
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.recognition_hub.reward.repo.RewardStoreRepository

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap

class RewardStoreViewModel(
    val repository: RewardStoreRepository = RewardStoreRepository(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService)
) : BaseViewModel(0) {

    /**
     * selectCountry posts 2 as the first element. The code of the second element is sent as
     * countryCode with every rewards and search request.
     */
    val selectedCountry = MutableLiveData<Pair<Int, CountryDetails?>>()
    /**
     * Paired with the isRefresh flag of the load that produced it.
     */
    val rewardStoreResult =  MutableLiveData<Pair<Boolean, ArrayList<CountryDetails>>>()
    val rewardsLiveData = QueuedLiveData<ArrayList<RewardStoreParentItem>>()
    val searchResults = QueuedLiveData<Triple<ArrayList<RewardStoreParentItem>, Int, Boolean?>>()
    val isLoading = MutableLiveData<Boolean?>().apply { setValue(false) }
    val isRefreshing = MutableLiveData<Boolean>()
    /**
     * Posted by reference through rewardsLiveData, so later in-place changes are visible to anyone
     * holding the posted list.
     */
    val rewards = ArrayList<RewardStoreParentItem>()
    val pendingItems = ArrayList<RewardStoreCategoryItem>()
    val rewardStoreEvents = QueuedLiveData<Any>()
    val pendingEvents = QueuedLiveData<Pair<Any?, Any?>>()
    val categoryLiveData = MutableLiveData<Any?>()

    var selectedCategory: RewardStoreCategoryItem? = null

    /**
     * Set by searchRewards, loadRewardCategories and the country collector. loadCountries,
     * loadRewards and selectCountry leave it unchanged.
     */
    var rewardsJob: Job? = null
    var lastSearchTerm = ""
    var searchStatus = 0
    var isRequestInProgress = false
    var totalCount = 0
    /**
     * Offset for the next rewards page. The rewards collector sets it to the held item count while
     * more items remain and to 0 at the end, and a refresh resets it.
     */
    var skipCount = 0
    var lastFetchCount = 0
    var selectedFilter: RewardStoreCategoryFilter? = null



    fun loadCountries(isRefresh: Boolean) {
        // Content stays hidden until the country collector posts showContent again.
        showContent.postValue(false)
        isLoading.postValue(true)
        AppUtils.launchCoroutine(
            viewModelScope, null, null,
            getRewardStoreCountriesList(this,isRefresh),
            3
        )
    }

    fun loadRewards(isLoadPage: Boolean, isRefresh: Boolean) {
        noResultsVisibility.postValue(View.GONE)
        // A refresh empties the list and posts it before the request, so the screen clears at once
        // and paging restarts from offset 0.
        if (isRefresh) {
            skipCount = 0
            rewards.clear()
            rewardsLiveData.postValue(rewards)
            showContent.postValue(false)
        }
        isRequestInProgress = true
        // Example: skipCount 32 gives skip=32, size=16 and an empty q. categoryId is added only
        // when the category identifier passes isValidValue.
        val urlParams: MutableMap<String, Any?> = WeakHashMap()
        urlParams["skip"] = skipCount
        urlParams["size"] = 16
        urlParams["countryCode"] = selectedCountry.value?.second?.code
        urlParams["rewardType"] = selectedFilter?.id
        urlParams["q"] = ""
        if (AppUtils.isValidValue(selectedCategory?.identifier)) {
            urlParams["categoryId"] = selectedCategory?.identifier ?: ""
        }
        AppUtils.launchCoroutine(
            viewModelScope, null, null,
            getRewardStoreRewardsList(this,urlParams, isLoadPage, isRefresh),
            3
        )
    }

    fun searchRewards(pojoObject: RewardStoreSearchPojo) {
        // The current search list is reused so that a load-more appends to what is shown. A new
        // search posts an empty list marked true, and the collector then clears this same list.
        val list = searchResults.value?.first ?: arrayListOf()
        if (!pojoObject.isLoadMore) {
            if (list.isNotEmpty()) {
                searchResults.postValue(Triple(arrayListOf(), 0, true))
            }
            searchStatus = 0
            pendingEvents.postValue(Pair(true, null))
        }

        val loadNextSkipCount = Ref.IntRef()
        // The ref starts at the caller's page token, and the collector overwrites it with the next
        // offset.
        loadNextSkipCount.element = pojoObject.nextPageToken

        val urlParams: MutableMap<String, Any?> = WeakHashMap()
        urlParams["skip"] = loadNextSkipCount.element
        urlParams["size"] = 16
        urlParams["countryCode"] = selectedCountry.value?.second?.code
        urlParams["rewardType"] = selectedFilter?.id
        urlParams["q"] = pojoObject.searchTerm ?: ""
        if (AppUtils.isValidValue(selectedCategory?.identifier)) {
            urlParams["categoryId"] = selectedCategory?.identifier ?: ""
        }

        rewardsJob = AppUtils.launchCoroutine(
            viewModelScope, null, null,
            getRewardStoreRewardsListOnSearch(this,urlParams, pojoObject, list, loadNextSkipCount),
            3
        )

    }

    fun handleError(throwable: Throwable?) {
        showContent.postValue(true)
        isPageLoading.postValue(false)
        AppUtils.launchCoroutine(
            viewModelScope,
            Dispatchers.Main,
            null,
            errorHandlingForRewardListing(this,throwable),
            2
        )
        // With nothing shown, the total is zeroed so the count agrees with the empty list.
        if (rewards.isEmpty()) {
            totalCount = 0
        }

        isRequestInProgress = false
        isRefreshing.postValue(false)
        noResultsVisibility.postValue(View.VISIBLE)
    }

    fun persistCountryPreferences(rewardStorePreferences: RewardStorePreferences) {
        val preferences = AppPreferences.mainPrefs
        val cd = CountryDetails(
            code = rewardStorePreferences.countryCode,
            name = rewardStorePreferences.name
        )
        // Saved as JSON of a CountryDetails holding only code and name, under one fixed key. apply
        // writes in the background.
        val countdata = Gson().toJson(cd) ?: ""
        val editor = preferences.edit()
        editor.putString("reward_store_country_preferences", countdata)
        editor.apply()
    }

    fun loadRewardCategories(pullToRefresh: Boolean = false, isLoadPage: Boolean = false, urlParams: HashMap<String, Any>) {
        noResultsVisibility.postValue(View.GONE)
        categoryLiveData.postValue(null)
        if (!pullToRefresh) {
            isLoading.postValue(true)
        }
        rewardsJob = AppUtils.launchCoroutine(
            viewModelScope, null, null,
            getRewardStoreCategoryList(this,isLoadPage, urlParams, pullToRefresh),
            3
        )
    }

    fun selectCountry(details: CountryDetails) {
        // Posted before saving, so observers see the choice without waiting for the save
        // coroutine.
        selectedCountry.postValue(Pair(2, details))
        AppUtils.launchCoroutine(
            viewModelScope, null, null,
            saveRewardStorePreferences(this, details),
            3
        )
    }


    // The names the store screen, its refresh listener and the country and filter sheets use for the
    // state above.
    val rewardItems get() = rewardsLiveData
    val rewardStoreParentList get() = rewardsLiveData
    val countrySelection get() = selectedCountry
    val getSelectedCountryPairForResponse get() = selectedCountry
    val isPullRefreshing get() = isRefreshing
    val totalRecords get() = totalCount
    val appliedFilter get() = selectedCategory
    var filterCount = 0
    /** The visibility of the no-results state. */
    val status get() = noResultsVisibility
    /** The last failure of the reward listing. */
    val error = MutableLiveData<Throwable?>()
    val emptyTitle = MutableLiveData<String>()
    val emptyDescription = MutableLiveData<String>()
    val errorMsg = MutableLiveData<String>()
    val recyclerViewVisibility = MutableLiveData<Int>()

    /**
     * These aliases forward unchanged to loadRewards, loadCountries and selectCountry.
     */
    fun fetchRewards(isLoadPage: Boolean, isRefresh: Boolean) = loadRewards(isLoadPage, isRefresh)

    fun fetchCountries(isRefresh: Boolean) = loadCountries(isRefresh)

    fun setSelectedCountry(details: CountryDetails) = selectCountry(details)

    companion object {
        // Drops the trailing pagination loader row, if present
        fun removeLoaderItem(viewModel: RewardStoreViewModel, list: ArrayList<RewardStoreParentItem>?) {
            // Only the last element is checked, because the collectors append a loader row only at
            // the end. A null or empty list is left alone.
            if (list != null && list.size > 0 && list[list.size-1].isLoaderUi) {
                list.removeAt(list.size-1)
            }
        }
    }

}
