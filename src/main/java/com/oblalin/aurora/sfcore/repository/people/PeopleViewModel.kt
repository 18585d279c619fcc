package com.oblalin.aurora.sfcore.repository.people

import androidx.lifecycle.MutableLiveData
import app.model.response.ItemPage
import base.BaseViewModel
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel

/**
 * The people data of the profile and people screens: pages of people, people by id, filter
 * values, the custom filters; errors go to errorReport as (throwable, shown count).
 */
class PeopleViewModel(val peopleRepository: PeopleDataRepository = PeopleDataRepository()) : BaseViewModel(peopleRepository) {
    val peopleContentResult = MutableLiveData<PeopleContentResult>()
    val peopleById = MutableLiveData<ArrayList<*>?>()
    val peopleData = QueuedLiveData<ItemPage>()
    val filterValues = MutableLiveData<Any?>()
    val isLoading = MutableLiveData<Boolean>()
    val isDataLoaded = MutableLiveData<Boolean>()
    val postErrorisLoading = MutableLiveData<Any?>()
    val customFilters = ArrayList<FilterModel>()
    var showAPIErrorAsToast = false

    /** Reports a failed request; showAsToast asks for a toast rather than the error layout. */
    fun handleAPIError(throwable: Throwable, itemCount: Int, showAsToast: Boolean) {
        showAPIErrorAsToast = showAsToast
        errorReport.postValue(Pair(throwable, itemCount))
    }

    /** The people id of a person given by another id (a Salesforce user id): asked from the server. */
    suspend fun getPeopleId(profileId: String): String {
        val response = peopleRepository.restApiService.getPeopleById(listOf(profileId))
        return response.body()?.result?.firstOrNull()?.peopleId ?: profileId
    }

    companion object {
        /** The chosen value of the filter of that type, or null when it has none. */
        @JvmStatic
        fun getFilterValues(type: String, filters: ArrayList<FilterModel>): String? =
            filters.firstOrNull { it.type == type && it.selected }?.id?.takeIf { it.isNotEmpty() }
    }
}
