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
     * The same map instance, not a copy, is attached to every success and failure result built
     * below.
     */
    val params: Map<String, Any?> = params

    /**
     * A transport error becomes a failure result; the throwable itself is only printed and is not
     * passed on.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (resultType) {
            0 -> {
                t.printStackTrace()
                val e = ApiFailure()
                e.params = params
                val m = ApiResult(e)
                liveData.postValue(m)
            }
            else -> {
                t.printStackTrace()
                val e = PostFailure()
                e.params = params
                val m = PostResult(e)
                liveData.postValue(m)
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (resultType) {
            0 -> {
                // The response is attached only when all three checks pass; otherwise the result
                // carries params alone.
                val e = if (response.raw().isSuccessful && response.errorBody() == null && response.body() != null) {
                    val e = ApiSuccess()
                    e.params = params
                    e.response = response
                    ApiResult(e)
                } else {
                    val e1 = ApiFailure()
                    e1.params = params
                    ApiResult(e1)
                }
                liveData.postValue(e)
            }
            else -> {
                // This applies the same rule as resultType 0, but wrapped in PostResult.
                val e = if (response.raw().isSuccessful && response.errorBody() == null && response.body() != null) {
                    val e = PostSuccess()
                    e.params = params
                    e.response = response
                    PostResult(e)
                } else {
                    val e1 = PostFailure()
                    e1.params = params
                    PostResult(e1)
                }
                liveData.postValue(e)
            }
        }
    }
}
