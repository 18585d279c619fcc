package com.oblalin.aurora.sfcore.workplace_search

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem
import com.oblalin.aurora.enterprise_search.repository.SearchRepository
import kotlinx.coroutines.launch

/** Suggestions of the workplace autocomplete for the text typed; recent ones for an empty field. */
class WorkPlaceSearchViewModel(private val repository: SearchRepository) : ViewModel() {
    var searchText: String? = null
    val visibilityState = MutableLiveData<Int?>()
    val results = MutableLiveData<ArrayList<AutoCompleteSearchItem>>()
    val recentResults = MutableLiveData<ArrayList<AutoCompleteSearchItem>>()
    val errorState = MutableLiveData<Throwable?>()

    fun search(text: String) {
        searchText = text
        visibilityState.value = View.VISIBLE
        viewModelScope.launch {
            try {
                val items = ArrayList(repository.autoComplete(text).result ?: emptyList())
                // An answer for text that is no longer in the field is dropped.
                if (text == searchText) {
                    errorState.value = null
                    results.value = items
                }
            } catch (e: Exception) {
                if (text == searchText) errorState.value = e
            }
            if (text == searchText || searchText == null) visibilityState.value = View.GONE
        }
    }

    /** The field was emptied: the suggestions of an empty query. */
    fun reset() {
        searchText = null
        results.value = arrayListOf()
        viewModelScope.launch {
            try {
                recentResults.value = ArrayList(repository.autoComplete("").result ?: emptyList())
            } catch (e: Exception) {
                errorState.value = e
            }
        }
    }
}
