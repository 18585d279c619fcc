/*
 * Turns the selected people filters, search term and paging into a people-fetch request. It posts
 * the request through liveData so fetchValueFromRepository can hand its body and params to the
 * people repository. Each filter is stored twice: as a raw id in params and as a quoted JSON value
 * in the body. fetchPeople must post before the switchMap yields anything.
 */
package com.oblalin.aurora.zeus.viewmodels.PeopleTab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.oblalin.aurora.sfcore.network.APICallType.PeopleTabAPI
import com.oblalin.aurora.zeus.repository.BaseRepository
import com.oblalin.aurora.zeus.utils.AppUtils
import base.BaseViewModel
import filters.FilterItem
import requests.ApiRequest
import peoplerepositories.PeopleRepository
import java.util.WeakHashMap

class PeopleViewModel(baseRepository: PeopleRepository) : BaseViewModel(baseRepository) {
    val liveData = MutableLiveData<ApiRequest?>()
    val request = ApiRequest()

    /**
     * Wraps the selected item's id in double quotes so it can be pasted into the JSON body, e.g.
     * id 42 gives "42" with its quotes. A missing category becomes "All". Any other missing key
     * returns null, which appears as a bare null in the body.
     */
    fun buildFilterValue(searchFor: String, selectedFilter: HashMap<String, FilterItem>): String? {
        if (selectedFilter[searchFor] != null) {
            val id = selectedFilter[searchFor]!!.id
            var returnString = "\""
            returnString += id
            returnString += "\""
            return returnString
        } else if (searchFor == "category") {
            return "\"All\""
        }

        return null
    }

    fun fetchPeople(isComingFromSearch: Boolean, selectedFilter: HashMap<String, FilterItem>, nextPageToken: String?, term: String?, size: Int) {

        val params: WeakHashMap<String, Any?> = WeakHashMap<String,Any?>()
        params["term"] = term
        params["isComingFromSearch"] = isComingFromSearch
        val department = buildFilterValue("department", selectedFilter)
        val location = buildFilterValue("location", selectedFilter)
        val category = buildFilterValue("category", selectedFilter)
        val segment = buildFilterValue("segment", selectedFilter)
        val expertises = buildFilterValue("expertises", selectedFilter)
        val title = buildFilterValue("title", selectedFilter)
        params["includeTotal"] = true
        // This is true only when a segment filter is selected, because buildFilterValue returns
        // null for a missing segment.
        params["limitToSubsegment"] = AppUtils.isEmpty(segment).not()
        params["sortBy"] = "first_name"
        params["size"] = size
        // A null token stays null. A token that is not a number throws NumberFormatException here.
        params["nextPageToken"] = nextPageToken?.toInt()

        if (department != null) {
            params["department"] = selectedFilter["department"]!!.id
        }
        if (location != null) {
            params["location"] = selectedFilter["location"]!!.id
        }
        if (title != null) {
            params["title"] = selectedFilter["title"]?.id
        }
        if (expertises != null) {
            params["expertiseId"] = selectedFilter["expertises"]?.id
        }
        if (category != null) {
            params["peopleCategoryId"] = selectedFilter["category"]?.id
        }

        // Filters keyed by a UUID-shaped id are passed through as they are
        for (key in selectedFilter.keys) {
            // The length check skips the regex for most keys: eight, four, four, four and twelve
            // word characters plus four hyphens make 36.
            if(key.length == 36) {
                val pattern = "^\\w\\w\\w\\w\\w\\w\\w\\w\\-\\w\\w\\w\\w\\-\\w\\w\\w\\w\\-\\w\\w\\w\\w\\-\\w\\w\\w\\w\\w\\w\\w\\w\\w\\w\\w\\w\$".toRegex()
                if (pattern.matches(key)) {
                    params[key] = selectedFilter[key]?.id
                }
            }
        }
        request.params = params
        // This never fails, since buildFilterValue always returns at least "All" for category.
        val userCategory = category!!
        // The body sends this flag as the string "true" or "false", while params hold a Boolean.
        val limitTo = if (AppUtils.isEmpty(segment).not()) "\"true\"" else "\"false\""
        // Escape the term so it stays inside its JSON string
        val escapedTerm = term?.replace("\\", "\\\\")?.replace("\"", "\\\"")
        // Filter values are inserted already quoted or as null, and the token is quoted as a
        // string. Title and segment do not appear in the body. For example, term Al, department 7,
        // size 20 and token 3 give
        // "department":"7","expertise":null,"userCategory":"All","limitToSubsegment":"false","nextPageToken":"3".
        request.body = "{\"term\":\"" + escapedTerm + "\",\"department\":" + department + ",\"expertise\":"+ expertises+",\"location\":" + location + ",\"userCategory\":" + userCategory + ",\"size\":" + size + ",\"limitToSubsegment\":" + limitTo + ",\"sortBy\":\"first_name\",\"includeTotal\":true,\"nextPageToken\":\"" + nextPageToken + "\"}"
        request.apiType = PeopleTabAPI.PEOPLE_FETCH

        liveData.postValue(request)
    }

    override fun fetchValueFromRepository() = liveData.switchMap { it ->
        // Request types without a repository leave it uninitialized and throw on access
        lateinit var baseRepository: BaseRepository
        when (it!!.apiType) {
            // Only PEOPLE_FETCH sets the repository.
            PeopleTabAPI.PEOPLE_FETCH -> baseRepository =  com.oblalin.aurora.zeus.navigation_drawer.onboarding.RepositoryProvider.getPeopleRepository()!!
        }

        baseRepository.fetchValue(it.body, it.params)
    }
}
