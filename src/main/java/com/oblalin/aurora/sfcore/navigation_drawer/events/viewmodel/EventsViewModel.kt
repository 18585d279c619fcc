package com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.di.RetrofitFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.zeus.network.RestAPIInterface
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The events listing: fetches pages of events from the server, keeps what was loaded in [items]
 * and tells the screen through [eventsList] (each page) and [errorData] (a failed fetch).
 */
class EventsViewModel : ViewModel() {
    val eventsList = MutableLiveData<List<ListOfItems>>()
    val errorData = MutableLiveData<Throwable?>()
    val progressVisibility = MutableLiveData<Int>()
    val items = ArrayList<ListOfItems>()
    var isLoading = false
    /** The next page's token; null once the last page is loaded. */
    var nextPageToken: String? = null

    var service: RestAPIInterface? = null
        get() {
            if (field == null) {
                field = RetrofitFactory(CommonUtils, Provider { OkHttpClient() }, 4).get().create(RestAPIInterface::class.java)
            }
            return field
        }

    /** Loads the first page (refresh) or the next one; args are the listing's query parameters. */
    fun fetchEvents(args: Map<String, Any?>, refresh: Boolean) {
        if (!refresh && nextPageToken == null && items.isNotEmpty()) return
        val query = HashMap<String, String>()
        for ((key, value) in args) if (value != null) query[key] = value.toString()
        if (!refresh) nextPageToken?.let { query["nextPageToken"] = it }
        isLoading = true
        service!!.getEvents(query).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                isLoading = false
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    errorData.postValue(Throwable(if (response.code() in 500..504) "ERROR_SERVICE_NOT_AVAILABLE" else "Genric"))
                    return
                }
                val result = body.getAsJsonObject("result") ?: body
                val page = Gson().fromJson(result.getAsJsonArray("listOfItems"), Array<ListOfItems>::class.java)?.toList() ?: emptyList()
                nextPageToken = result.get("nextPageToken")?.takeIf { !it.isJsonNull }?.asString
                if (refresh) items.clear()
                items.addAll(page)
                eventsList.postValue(page)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                isLoading = false
                errorData.postValue(t)
            }
        })
    }
}
