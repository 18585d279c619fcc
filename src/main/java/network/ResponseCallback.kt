/*
 * Turns Retrofit outcomes into result objects posted to a LiveData. A network or I/O error reaches
 * onFailure and becomes a failure result. A response counts as success only when the raw response
 * is successful, there is no error body and the body is non-null; for example, a 204 with no body
 * becomes a failure. Both outcomes carry the original request params, and a success also carries
 * the Response. postValue lets the callback run on any thread, but if several values are posted
 * before the main thread runs, observers see only the last.
 */
package network

import androidx.lifecycle.MutableLiveData
import app.api.ApiFailure
import app.api.ApiResult
import app.api.ApiSuccess
import app.post.PostFailure
import app.post.PostResult
import app.post.PostSuccess
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.WeakHashMap

/**
 * Posts the outcome of a call to [liveData]: [resultType] 0 wraps it in an [ApiResult],
 * any other value in a [PostResult].
 */
class ResponseCallback(
    params: WeakHashMap<String, Any?>,
    val liveData: MutableLiveData<Any?>,
    val resultType: Int
) : Callback<Any?> {

    /**
     * This is the same map object the caller passed in, exposed read-only.
     */
    val params: Map<String, Any?> = params

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (resultType) {
            0 -> {
                t.printStackTrace()
                val failure = ApiFailure()
                failure.params = params
                val result = ApiResult(failure)
                liveData.postValue(result)
            }
            else -> {
                t.printStackTrace()
                val failure = PostFailure()
                failure.params = params
                val result = PostResult(failure)
                liveData.postValue(result)
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (resultType) {
            0 -> {
                val result = if (response.raw().isSuccessful && response.errorBody() == null && response.body() != null) {
                    val success = ApiSuccess()
                    success.params = params
                    success.response = response
                    ApiResult(success)
                } else {
                    val failure = ApiFailure()
                    failure.params = params
                    ApiResult(failure)
                }
                liveData.postValue(result)
            }
            else -> {
                val result = if (response.raw().isSuccessful && response.errorBody() == null && response.body() != null) {
                    val success = PostSuccess()
                    success.params = params
                    success.response = response
                    PostResult(success)
                } else {
                    val failure = PostFailure()
                    failure.params = params
                    PostResult(failure)
                }
                liveData.postValue(result)
            }
        }
    }
}
