/*
 * Deletes an album attachment on the server. A success posts the file id to deleted; an HTTP error
 * or a failed call posts a message to error.
 */
package com.oblalin.aurora.commons.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.network.RestAPIInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** An album screen's attachments: a removed one is deleted on the server; deleted ids and failures are posted. */
class AlbumAttachmentViewModel(private val restApi: RestAPIInterface) : ViewModel() {

    val deleted = MutableLiveData<String>()
    val error = MutableLiveData<String?>()

    fun deleteAttachment(fileId: String) {
        restApi.deleteAlbumMedia(fileId).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // postValue works from any thread; a non-2xx reply posts the HTTP reason phrase.
                if (response.isSuccessful) deleted.postValue(fileId) else error.postValue(response.message())
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A Throwable's message may be null, which is why error holds String?.
                error.postValue(t.message)
            }
        })
    }
}
