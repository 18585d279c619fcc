/*
 * Fetches a file's details with an asynchronous Retrofit call and posts the parsed FileModel, or
 * null, to videoDetails.
 */
package com.oblalin.aurora.sfcore.viewmodels.videodetails

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel
import com.oblalin.aurora.zeus.network.RestAPIInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads a native video's details from the video service into [videoDetails] (null when it failed). */
class VideoDetailsViewModel : ViewModel() {

    val videoDetails = MutableLiveData<FileModel?>()

    fun getFileDetails(context: Context, fileId: String?) {
        // A new Retrofit service is built on each call.
        val service = app.network.di.RetrofitFactory(com.oblalin.aurora.commons.utils.CommonUtils, javax.inject.Provider { okhttp3.OkHttpClient() }, 4).get()
            .create(RestAPIInterface::class.java)
        service.getVideoDetails(fileId).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Null when the body is missing or has no result.
                val result = response.body()?.get("result")
                // Null unless the call succeeded and result is a JSON object; postValue lets the
                // value be set from the callback's thread.
                videoDetails.postValue(if (response.isSuccessful && result != null && result.isJsonObject)
                    Gson().fromJson(result, FileModel::class.java) else null)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A failed request also posts null, so observers cannot tell it apart from a
                // missing result.
                videoDetails.postValue(null)
            }
        })
    }
}
