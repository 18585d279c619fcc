package com.oblalin.aurora.sfcore.help.repository

import androidx.lifecycle.MutableLiveData
import app.api.ApiResponse
import com.oblalin.aurora.networking.api_services.CoreApiServices
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends help feedback to the core backend. The outcome is handled by FeedbackSubmitCallback:
 * a failed send marks the stored feedback dirty so that it is sent again later.
 */
class HelpFeedbackReprositiory(private val service: CoreApiServices) {

    /** true when the last submit failed and the user should be told. */
    val showFeedbackSubmitSuccess = MutableLiveData<Boolean>()

    var feedbackSubmitDisposable: Disposable = Disposables.disposed()

    fun submitFeedback(mapData: Map<String, *>) {
        val callback = FeedbackSubmitCallback(this, mapData)
        val call = service.submitFeedback(mapData)
        feedbackSubmitDisposable = Disposables.fromAction { call.cancel() }
        // The outcome is handled on the main thread (as a result observed on the main thread), where the callback
        // sets its live data.
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        call.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) { main.post { callback(response.body()) } }
            override fun onFailure(call: Call<ApiResponse>, t: Throwable) { main.post { callback(null) } }
        })
    }
}
