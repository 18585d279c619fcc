/*
 * The connect flag, fixed at construction, picks one of two Retrofit calls. The call is enqueued
 * asynchronously, and a fresh MutableLiveData is returned at once. Retrofit runs exactly one
 * callback, so the live data receives one value: the response's "url" entry, the body of a
 * successful share, or null on failure.
 */
package com.oblalin.aurora.zeus.repository.socialCampaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.request.BaseApiRequest
import com.oblalin.aurora.zeus.repository.BaseRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The social campaign calls: connect is true for the account connection (answers the sign-in page
 * URL), false for sharing a campaign post (answers the stored share). A failed call answers null.
 */
class SocialCampaignRepository(private val connect: Boolean) : BaseRepository() {

    /**
     * Built once per repository from BaseApiRequest, not from the zeus Retrofit of BaseRepository.
     */
    private val service = BaseApiRequest.createService()

    @Suppress("UNCHECKED_CAST")
    override fun fetchValue(body: Any?, params: Any?): LiveData<*>? {
        // params must be a Map, or this unchecked cast throws ClassCastException.
        val data = params as Map<String, Any?>
        val result = MutableLiveData<Any?>()
        if (connect) {
            // appName and state must be strings or absent. Any other type throws at the cast.
            service.connectApp(data["appName"] as String?, data["state"] as String?).enqueue(object : Callback<Map<String, Any>> {
                override fun onResponse(call: Call<Map<String, Any>>, response: Response<Map<String, Any>>) {
                    // A non-success response has no body, and so does a body without "url". Either
                    // case posts null.
                    result.postValue(response.body()?.get("url"))
                }

                override fun onFailure(call: Call<Map<String, Any>>, t: Throwable) {
                    result.postValue(null)
                }
            })
        } else {
            // Null values are dropped before the copy, so {a: "x", b: null} sends {a: "x"}.
            service.shareCampaignPost(HashMap<String, Any>(data.filterValues { it != null } as Map<String, Any>)).enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    result.postValue(if (response.isSuccessful) response.body() else null)
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    result.postValue(null)
                }
            })
        }
        // Returned before the call ends. Observers see the value later through postValue.
        return result
    }
}
