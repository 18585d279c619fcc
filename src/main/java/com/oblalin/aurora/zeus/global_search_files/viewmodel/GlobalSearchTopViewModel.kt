package com.oblalin.aurora.zeus.global_search_files.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.enterprise_search.repository.SearchServices
import com.oblalin.aurora.networking.api_services.ZeusApiService
import kotlinx.coroutines.launch
import results.TopData

/** Top results of the global search for a term: sites, people, content, files and questions. */
class GlobalSearchTopViewModel : ViewModel() {
    var apiService: ZeusApiService? = null
    var seachTerm = ""
    var suggestedTerm: String? = null
    var isLoaded = false
    val items = MutableLiveData<ArrayList<Any?>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val liveData = MutableLiveData<Throwable>()

    /** Results handed over by the search screen; a suggested term leads the list. */
    fun setResults(list: List<TopData>, term: String, suggested: String?) {
        seachTerm = term
        suggestedTerm = suggested
        isLoaded = list.isNotEmpty()
        val rows = ArrayList<Any?>()
        if (!suggested.isNullOrBlank()) rows.add(TopData(type = "SuggestedTerm", title = suggested, suggestedTerm = suggested, originalTerm = term))
        rows.addAll(list)
        items.value = rows
    }

    /** The sfcore top results screen's answer for its term: the TopResponse, or the Throwable of a failed call. */
    val state = MutableLiveData<Any>()
    val showSmartAnswer = MutableLiveData<Boolean>()
    val smartAnswerMessage = MutableLiveData<String?>()

    /** Asks the server for the term's top results; the answer comes in [state]. */
    fun fetchTopResults(term: String?, fromRefresh: Boolean) {
        isRefreshing.value = fromRefresh
        viewModelScope.launch {
            state.value = try {
                (apiService ?: SearchServices.zeusApi().also { apiService = it }).topResults(term ?: "").result ?: com.oblalin.aurora.commons.model.globalsearch.TopResponse()
            } catch (e: Exception) {
                e
            }
            isRefreshing.value = false
        }
    }

    /** Asks the server for the smart answer to the term: whether to show one, and its text. */
    fun fetchSmartAnswer(term: String?) {
        viewModelScope.launch {
            try {
                val answer = (apiService ?: SearchServices.zeusApi().also { apiService = it })
                    .smartAnswer(com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel(term = term)).data
                smartAnswerMessage.value = answer?.smartAnswer
                showSmartAnswer.value = answer?.showSmartAnswer == true
            } catch (e: Exception) {
                showSmartAnswer.value = false
            }
        }
    }

    /** Asks the server again for the term (pull to refresh). */
    fun search(term: String, fromRefresh: Boolean) {
        isRefreshing.value = fromRefresh
        viewModelScope.launch {
            try {
                val api = apiService ?: SearchServices.zeusApi().also { apiService = it }
                val result = api.topResults(term).result
                setResults(result?.listOfItems ?: arrayListOf(), term, result?.suggestedTerm)
            } catch (e: Exception) {
                liveData.value = e
            }
            isRefreshing.value = false
        }
    }
}
