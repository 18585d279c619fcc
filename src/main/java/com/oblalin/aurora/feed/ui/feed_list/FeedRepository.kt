package com.oblalin.aurora.feed.ui.feed_list

import app.network.request.BaseApiRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the feed's pages from the server. */
class FeedRepository {
    val service = BaseApiRequest.createService()

    /** Sends a post option's call; onResult gets the stored post the server answers, or null when the call fails. */
    fun send(call: Call<Any>, onResult: (Map<*, *>?) -> Unit) {
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                onResult(if (response.isSuccessful) (response.body() as? Map<*, *>)?.get("result") as? Map<*, *> ?: emptyMap<Any, Any>() else null)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                onResult(null)
            }
        })
    }

    /** Loads the page after nextPageToken (the first page for null) of the home feed, or of the site's feed; onResult gets null when the call fails. */
    fun loadPage(nextPageToken: String?, size: Int, siteId: String?, onResult: (FeedListResponse.Result?) -> Unit) {
        service.getFeed(nextPageToken, size, siteId).enqueue(object : Callback<FeedListResponse> {
            override fun onResponse(call: Call<FeedListResponse>, response: Response<FeedListResponse>) {
                onResult(if (response.isSuccessful) response.body()?.result else null)
            }

            override fun onFailure(call: Call<FeedListResponse>, t: Throwable) {
                onResult(null)
            }
        })
    }
}
