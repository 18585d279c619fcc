/*
 * Turns network exceptions and HTTP responses into Throwables whose message is a short code
 * string, and wraps Retrofit responses into Resource.Success or Resource.Error. mapException sorts
 * transport failures, fromResponseCode sorts HTTP status codes, and fromStatusString sorts the
 * message text of a body. The toResource variants pick one of these error sources depending on
 * whether the response failed at the HTTP level or only in its body.
 */
package app.error

import analytics.Analytics
import android.system.ErrnoException
import android.system.OsConstants
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.utils.AppUtils
import helpers.CountUtils
import io.reactivex.ObservableEmitter
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Response

/**
 * Maps network failures and HTTP responses to error throwables and [Resource] values.
 */
object ErrorMapper {

    /**
     * Checks run in a fixed order and the first match wins. A timeout is reported even when
     * offline, and an offline device always gets ERROR_INTERNETCONNECTION before the cause chain
     * is examined. A null t skips the timeout check. If the device is online, the nested-cause
     * strings become "null" and nothing matches, so the result is the generic message.
     */
    fun mapException(t: Throwable?): Throwable {
        if (t is SocketTimeoutException) {
            return Throwable("ERROR_TIMEOUT")
        }

        val isReachable = AppUtils.isNetworkConnected()
        var error = Throwable("ERROR_INTERNETCONNECTION")
        if (!isReachable) {
            return error
        }

        // ENETUNREACH is looked for only two causes deep, on a ConnectException.
        if (t is java.net.ConnectException &&
            t.cause?.cause is ErrnoException &&
            ((t.cause?.cause as ErrnoException).errno == OsConstants.ENETUNREACH)
        ) {
            return error
        }

        if (t?.cause?.cause.toString().contains("Network is unreachable")) {
            return error
        }

        // An unresolved host is reported as a timeout, not as a connection error.
        if (t.toString().contains("UnknownHostException") ||
            t?.cause?.cause.toString().contains("UnknownHostException")
        ) {
            error = Throwable("ERROR_TIMEOUT")
            return error
        }

        return Throwable("Genric")
    }

    /**
     * Matching is exact on the whole string, so a null status, or text such as "404 Not Found",
     * gives the generic message.
     */
    fun fromStatusString(status: String?): Throwable = when (status) {
        "404" -> Throwable("404")
        "403" -> Throwable("403")
        else -> Throwable("Genric")
    }

    /**
     * All four 5xx gateway and server codes share one message. Other codes, such as 418 or 409,
     * fall through to the generic message.
     */
    fun fromResponseCode(response: Response<*>): Throwable = when (response.raw().code) {
        500, 502, 503, 504 -> Throwable("ERROR_SERVICE_NOT_AVAILABLE")
        404 -> Throwable("404")
        403 -> Throwable("403")
        401 -> Throwable("401")
        400 -> Throwable("400")
        else -> Throwable("Genric")
    }

    /**
     * Does nothing for a null or disposed emitter. It uses the same three-way status split as
     * fromStatusString, but reports through Analytics.onError with the emitter.
     */
    fun emitError(emitter: ObservableEmitter<*>?, status: String?) {
        if (emitter == null || emitter.isDisposed) return
        when (status) {
            "404" -> Analytics.onError("404", emitter)
            "403" -> Analytics.onError("403", emitter)
            else -> Analytics.onError("Genric", emitter)
        }
    }

    /**
     * Converts an HTTP [Response] into a [Resource], using
     * [BaseResponse].
     */
    fun <T : Any> toResource(response: Response<T>): Resource<T> {
        // For a successful response with a body, T must be a BaseResponse at runtime or the cast
        // throws. A status other than "error" succeeds, and so does any HTTP 200. For example,
        // status "error" with code 201 gives Error built from the body message. A failed response
        // or a null body gives an Error holding a new BaseResponse with the text from CountUtils
        // and a code-based Throwable.
        val code = response.raw().code
        val body = response.body()
        return when {
            response.raw().isSuccessful && body != null -> {
                val base = body as BaseResponse<*>
                if (base.status != null && !base.status.equals("error", ignoreCase = true)) {
                    Resource.Success(body, null)
                } else if (code == "200".toInt()) {
                    Resource.Success(body, null)
                } else {
                    Resource.Error(body, base.message, fromStatusString(base.message), code)
                }
            }
            else -> Resource.Error(
                data = BaseResponse<Any?>(errorMsg = CountUtils.getErrorMessage(response)),
                message = "error",
                error = fromResponseCode(response)
            )
        }
    }

    /**
     * Delegates unchanged, so its behaviour matches toResource exactly.
     */
    fun <T : Any> toResourceChecked(response: Response<T>): Resource<T> = toResource(response)

    /**
     * Variant that uses the body only if it is not null; otherwise treats as error.
     */
    fun <T : Any> toResourceNonNullBody(response: Response<T>): Resource<T> {
        // Does not cast to BaseResponse, so any body type works and the body's own status is
        // ignored.
        val responseData = response.body()
        val value = if (response.raw().isSuccessful && responseData != null) {
            Resource.Success(responseData, null)
        } else {
            Resource.Error<T>(null, "error", fromResponseCode(response))
        }
        return value
    }

    /**
     * Succeeds for a successful response with a body, or for HTTP 204 No Content (body may be null).
     */
    fun <T> toResourceAllowNoContent(response: Response<T>): Resource<T> {
        // A 204 succeeds even with no body, so the Success it returns may carry null data.
        return if ((response.raw().isSuccessful && response.body() != null) ||
            response.raw().code == 204
        ) {
            Resource.Success(response.body(), null)
        } else {
            Resource.Error<T>(null, "error", fromResponseCode(response))
        }
    }
}
