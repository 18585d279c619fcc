package com.oblalin.aurora.utility.ugc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.oblalin.aurora.commons.model.base.BaseResponse
import kotlinx.coroutines.launch
import retrofit2.http.GET

/** The user-generated content feed, preloaded by the home shell when the feed is switched on. */
class UgcViewModel(private val service: UgcService) : ViewModel() {

    /** The UGC feed endpoint. */
    interface UgcService {
        @GET("v1/feed/ugc")
        suspend fun getFeed(): BaseResponse<JsonElement>
    }

    val feed = MutableLiveData<JsonElement?>()
    val error = MutableLiveData<Throwable?>()

    fun loadFeed() {
        viewModelScope.launch {
            try {
                feed.value = service.getFeed().result
            } catch (e: Exception) {
                error.value = e
            }
        }
    }
}
