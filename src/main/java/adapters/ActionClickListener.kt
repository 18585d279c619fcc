package adapters

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapter that lets Retrofit services return RxJava 2 Observable, Single or Completable:
 * the call runs when subscribed; a non-2xx response is signalled as HttpException unless the
 * service asks for the Response itself.
 */
class ActionClickListener : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        if (raw == Completable::class.java) return RxAdapter(Void::class.java, raw, false)
        if (raw != Observable::class.java && raw != Single::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Observable<Response<T>> hands out the whole response, whatever its status.
        if (getRawType(bodyType) == Response::class.java) {
            return RxAdapter(getParameterUpperBound(0, bodyType as ParameterizedType), raw, true)
        }
        return RxAdapter(bodyType, raw, false)
    }

    private class RxAdapter(
        private val bodyType: Type,
        private val raw: Class<*>,
        private val wholeResponse: Boolean
    ) : CallAdapter<Any, Any> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<Any>): Any {
            val result = Observable.fromCallable {
                val response = call.clone().execute()
                if (wholeResponse) return@fromCallable response
                if (!response.isSuccessful) throw HttpException(response)
                response.body() ?: Unit
            }
            return when (raw) {
                Single::class.java -> result.singleOrError()
                Completable::class.java -> result.ignoreElements()
                else -> result
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): ActionClickListener = ActionClickListener()
    }
}
