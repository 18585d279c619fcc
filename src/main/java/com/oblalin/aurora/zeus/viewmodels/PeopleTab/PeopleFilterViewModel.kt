/*
 * Turns a search term, page token and filter model into a people-filter request, then turns each
 * posted request into a repository fetch. applyFilter fills the shared request and posts it to
 * liveData. fetchValueFromRepository's switchMap then reads the request's type, body and params.
 * Results only flow once something observes the returned LiveData and applyFilter has posted at
 * least once.
 */
package com.oblalin.aurora.zeus.viewmodels.PeopleTab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.oblalin.aurora.sfcore.network.APICallType.PeopleTabAPI
import com.oblalin.aurora.zeus.repository.BaseRepository
import base.BaseViewModel
import com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel as FilterData
import requests.ApiRequest
import peoplerepositories.PeopleFilterRepository
import java.util.WeakHashMap

class PeopleFilterViewModel(baseRepository: PeopleFilterRepository) : BaseViewModel(baseRepository) {
    val liveData = MutableLiveData<ApiRequest?>()
    val request = ApiRequest()

    fun applyFilter(term: String?, nextPageToken: Int? , filterData : FilterData, size : Int) {

        // Params carry the raw filter fields next to the JSON body, so the repository gets both
        // forms of the same request.
        val params : WeakHashMap<String, Any?> = WeakHashMap<String,Any?>()
        params["action"] = filterData.action
        params["target"] = filterData.target
        params["title"] = filterData.type
        params["filterData"] = filterData
        params["term"] = term
        params["nextPageToken"] = nextPageToken

        // The same request object is changed on every call, so any earlier posted value points to
        // these new contents too.
        request.params = params
        // Escape the term so it stays inside its JSON string
        val escapedTerm = term?.replace("\\", "\\\\")?.replace("\"", "\\\"")
        // Size and nextPageToken go in unquoted as JSON numbers. For example, term a"b, size 20
        // and token 2 give {"term":"a\"b","size":20,"nextPageToken":2}.
        request.body = "{\"term\":\"$escapedTerm\",\"size\":$size,\"nextPageToken\":$nextPageToken}"
        request.apiType = PeopleTabAPI.PEOPLE_FILTER_FETCH

        // postValue may be called off the main thread. Several posts before delivery reach
        // observers as the last one only.
        liveData.postValue(request)
    }

    /**
     * switchMap drops the previous repository LiveData whenever a new request is posted.
     */
    override fun fetchValueFromRepository() = liveData.switchMap { it ->
        // Request types without a repository leave it uninitialized and throw on access
        lateinit var baseRepository: BaseRepository
        when (it!!.apiType) {
            PeopleTabAPI.PEOPLE_FETCH -> baseRepository = com.oblalin.aurora.zeus.navigation_drawer.onboarding.RepositoryProvider.getPeopleRepository()!!
            PeopleTabAPI.PEOPLE_FILTER_FETCH -> {
                if (PeopleFilterRepository.instance == null) {
                    PeopleFilterRepository.instance = PeopleFilterRepository()
                }
                baseRepository = PeopleFilterRepository()
            }
        }

        baseRepository.fetchValue(it.body, it.params)
    }
}
