package com.oblalin.aurora.sfcore.contentdetail.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiResponse
import app.config.ConfigRepository
import g6.FeedbackRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Base of the content detail screens: the star rating chosen and the feedback sent on the content. */
open class BaseContentFragment : Fragment() {
    /** The error view of the content screen (null until the screen makes one). */
    var errorLayout: android.view.View? = null

    var ratingValue: Int? = null
    val feedbackViewModel = ContentFeedbackViewModel()

    /** Sends content feedback; [submitted] turns true once the server took it. */
    class ContentFeedbackViewModel : ViewModel() {
        val submitted = MutableLiveData<Boolean>()

        fun submitFeedback(request: FeedbackRequest) {
            ConfigRepository.getInstance().apiService.submitContentFeedback(request).enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    submitted.postValue(response.isSuccessful)
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    submitted.postValue(false)
                }
            })
        }
    }
}
