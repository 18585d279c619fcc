/*
 * Each call to getAudioDetails sends one request and reports its outcome through two LiveData
 * fields: the FileModel parsed from the reply's result object, or an error. Neither field is
 * cleared when the other is set, so observers should watch both.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.audioFileDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel
import com.oblalin.aurora.zeus.network.RestAPIInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads an audio file's details: [audioDetails] on success, [errorState] on failure. */
class AudioFileDetailViewModel : ViewModel() {

    val audioDetails = MutableLiveData<FileModel?>()
    /**
     * Holds the HTTP status code (Int) when a reply has no usable result object, or the Throwable
     * of a failed call.
     */
    val errorState = MutableLiveData<Any?>()

    private val service: RestAPIInterface by lazy {
        // Created on first use, so a view model that never loads builds no Retrofit service.
        app.network.di.RetrofitFactory(com.oblalin.aurora.commons.utils.CommonUtils, javax.inject.Provider { okhttp3.OkHttpClient() }, 4).get()
            .create(RestAPIInterface::class.java)
    }

    fun getAudioDetails(fileId: String?) {
        // The body is the JSON text of both fields, for example
        // {"fileId":"42","contentType":"audio"}.
        val params = Gson().toJson(mapOf("fileId" to fileId, "contentType" to "audio"))
        service.getFileDetails(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val result = response.body()?.get("result")
                if (response.isSuccessful && result != null && result.isJsonObject) {
                    // postValue can be called from whatever thread the callback runs on.
                    audioDetails.postValue(Gson().fromJson(result, FileModel::class.java))
                } else {
                    errorState.postValue(response.code())
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                errorState.postValue(t)
            }
        })
    }
}
