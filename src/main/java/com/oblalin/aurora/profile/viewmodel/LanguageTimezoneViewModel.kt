package com.oblalin.aurora.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.notification.Element
import app.notification.ProfileViewData
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.profile.model.ProfileItemListingData
import com.oblalin.aurora.zeus.repository.BaseRepository
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** The person's stored language tag and time zone id, and whether each is locked by the organisation. */
class UserPreferences(
    var language: String? = null,
    var timezone: String? = null,
    var languageDisabled: Boolean? = null,
    var timezoneDisabled: Boolean? = null
)

/**
 * The language and time zone settings: the person's stored choices (one ProfileViewData whose
 * items are the language row, then the time zone row) and the languages and time zones to choose
 * from, each loaded from the server.
 */
class LanguageTimezoneViewModel : ViewModel() {
    private val repository = object : BaseRepository() {}

    val userPreferencesResponse = MutableLiveData<ArrayList<ProfileViewData>>()
    val languageData = MutableLiveData<ArrayList<ProfileItemListingData>>()
    val timezoneData = MutableLiveData<ArrayList<ProfileItemListingData>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val isNetworkError = MutableLiveData<Throwable?>()
    val isUserProfilePreferenceUpdated = MutableLiveData<Boolean>()
    val showTransview = MutableLiveData<Boolean>()

    /** The listing screens' choices, and the same choices named in the app's locale. */
    val items = MutableLiveData<List<ProfileItemListingData>>()
    val localizedItems = MutableLiveData<List<ProfileItemListingData>>()

    /** The people offered by the manager picker, and whether a load found none. */
    val managerItems = MutableLiveData<ArrayList<com.oblalin.aurora.commons.model.people.ProfileAllItems>>()
    val isEmpty = MutableLiveData<Boolean>()

    var accessToken: String? = null

    /** The directory's people whose name holds the term, for the manager picker. */
    fun loadManagers(term: String) {
        isRefreshing.value = true
        val body = ("{\"term\":" + com.google.gson.Gson().toJson(term) + ",\"size\":50,\"nextPageToken\":\"0\"}")
            .toRequestBody(peoplerepositories.PeopleRepository.JSON)
        load(repository.apiService.searchPeople(body)) { page ->
            managerItems.postValue(ArrayList(page.listOfItems.map {
                com.oblalin.aurora.commons.model.people.ProfileAllItems(it.id, it.peopleId, it.name, null)
            }))
            isRefreshing.postValue(false)
        }
    }

    /** Starts a (re)load: the error is cleared and the choices are asked again. */
    fun initViewModel() {
        isNetworkError.value = null
        isRefreshing.value = true
        load(repository.apiService.getLanguages()) { languageData.postValue(it) }
        load(repository.apiService.getTimezones()) { timezoneData.postValue(it) }
    }

    /** Reads the signed-in session's token, then loads the stored settings with it. */
    fun getAccessToken() {
        accessToken = app.prefs.UserPrefs.getAccessToken()
        getUserPreferences(accessToken)
    }

    fun getUserPreferences(token: String?) {
        load(repository.apiService.getUserPreferences()) { preferences ->
            val rows = arrayListOf<Any>(
                Element(R.string.language, null, preferences.language, preferences.languageDisabled),
                Element(R.string.time_zone, null, preferences.timezone, preferences.timezoneDisabled)
            )
            userPreferencesResponse.postValue(arrayListOf(ProfileViewData(rows, 0)))
            isRefreshing.postValue(false)
        }
    }

    private fun <T> load(call: Call<BaseResponse<T>>, onResult: (T) -> Unit) {
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                val result = response.body()?.result
                if (response.isSuccessful && result != null) onResult(result) else fail(HttpException(response))
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) = fail(t)
        })
    }

    private fun fail(t: Throwable) {
        isRefreshing.postValue(false)
        isNetworkError.postValue(t)
    }
}
