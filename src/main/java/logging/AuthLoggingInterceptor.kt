/*
 * Wraps each OkHttp call to attach a bearer token, log the exchange, and retry once after a token
 * renewal when the server answers 401 or 403. intercept builds the token header and writes the
 * request line, headers and text body into logBuffer through appendLog. It then proceeds,
 * optionally retries, appends the response line, headers and body, and writes everything in a
 * single flushLog call. logBuffer is one field shared by all calls on this instance and is reset
 * at the start of each logged request. When level is NONE or context is null, the request is sent
 * with no token header and nothing is logged.
 */
package logging

import android.content.Context
import app.auth.token.TokenManager
import app.events2.AppSettings
import logging.Logger
import app.network.BufferUtils
import app.prefs.AppPreferences
import session.UserSession
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.networking.interceptor.Level
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * An OkHttp interceptor which adds the JWT header to each request and logs request and response
 * information. On a 401 or 403 response the token is refreshed and the request is sent again.
 */
class AuthLoggingInterceptor : Interceptor {
    /**
     * Read once per call at the start of intercept, so a change made mid-call does not mix levels
     * within one exchange.
     */
    @Volatile
    var level = Level.BODY
    /**
     * Holds the text for the exchange being logged; it is set to the request line at the start of
     * each logged call and emptied by flushLog.
     */
    var logBuffer: String? = null

    /**
     * Only checked for null; until it is set, intercept forwards requests without auth headers or
     * logging.
     */
    var context: Context? = null

    /**
     * Appends one line after the platform line separator; for example, "--> GET u h2" plus
     * "Accept: application/json" becomes two lines. If concatenation fails, including running out
     * of memory, the text so far is flushed and the buffer restarts empty without this line.
     */
    fun appendLog(log: String?) {
        try {
            logBuffer = logBuffer + System.getProperty("line.separator") + log
        } catch (e: OutOfMemoryError) {
            flushLog()
            e.printStackTrace()
        } catch (e: Exception) {
            flushLog()
            e.printStackTrace()
        }
    }

    /**
     * Writes the whole buffer as one entry under the NetworkData tag, then clears it for the next
     * exchange.
     */
    fun flushLog() {
        Logger.log("NetworkData", logBuffer.toString())
        logBuffer = ""
    }

    /**
     * Chooses the header that carries the bearer token: Authorization when true, otherwise
     * jwttoken; the retry uses the same choice.
     */
    var useAuthorizationHeader = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val level = this.level
        val request = chain.request()
        // A new Request with the same URL; its builder is the base for all headers added below.
        val completeRequest = request.newBuilder().url(request.url).build()
        if (level == Level.NONE) {
            return chain.proceed(completeRequest)
        }
        if (context == null) {
            return chain.proceed(completeRequest)
        }
        // The session token is used only when both it and jwtToken are set. Otherwise, for a
        // logged-in user, the stored token is loaded into UserSession and sent with this request;
        // anyone else sends an empty token ("Bearer "). The !! throws if that preference is
        // absent.
        val jwtToken = if (UserSession.jwtToken != null && AppUtils.isValidString(
                UserSession.getSessionToken()
            )
        ) UserSession.getSessionToken() else {
            if (AppSettings.isUserLoggedIn()) {
                val prefs = AppPreferences.getInstance()
                val storedToken = prefs["simpplrJwtToken"]!!
                UserSession.jwtToken = storedToken
                storedToken
            } else ""
        }
        // For example, token abc gives "Bearer abc"; with no logged-in user the value is "Bearer "
        // with nothing after the space.
        val token = "Bearer $jwtToken"
        val completeRequestBuilder = completeRequest.newBuilder()
        // addHeader appends, so any Accept or token header the caller already set stays alongside
        // these.
        completeRequestBuilder.addHeader("Accept", "application/json")

        if (useAuthorizationHeader) completeRequestBuilder.addHeader(
            "Authorization",
            token
        ) else completeRequestBuilder.addHeader("jwttoken", token)
        val completeRequestWithToken: Request = completeRequestBuilder.build()
        val logBody = level == Level.BODY
        val logHeaders: Boolean = logBody || level == Level.HEADERS
        val requestBody = completeRequestWithToken.body
        val hasRequestBody = requestBody != null
        val connection = chain.connection()
        // connection() is null for application interceptors; the start line then names HTTP/1.1.
        val protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1
        var requestStartMessage = "--> " + completeRequestWithToken.method + ' ' + completeRequestWithToken.url + ' ' + protocol
        // Without header logging, the body size goes on the start line instead, for example "-->
        // POST u http/1.1 (42-byte body)".
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody!!.contentLength() + "-byte body)"
        }
        // Overwrites rather than appends, so each exchange's log starts with its own request line.
        logBuffer = requestStartMessage
        if (logHeaders) {
            // Print request headers.
            val headers: Headers = completeRequestWithToken.headers
            run {
                var i = 0
                val count = headers.size
                while (i < count) {
                    val name: String = headers.name(i)
                    // Skip the body headers.
                    if (!"Content-Type".equals(
                            name,
                            ignoreCase = true
                        ) && !"Content-Length".equals(name, ignoreCase = true)
                    ) {
                        // Keep auth tokens out of the log.
                        val value = if ("Authorization".equals(name, ignoreCase = true)
                            || "jwttoken".equals(name, ignoreCase = true)
                        ) "██" else headers.value(i)
                        appendLog(name + ": " + value)
                    }
                    i++
                }
            }
            // Ends the request block early when bodies are not logged or the request has none.
            if (!logBody || !hasRequestBody) {
                appendLog("--> END " + completeRequestWithToken.method)
            } else {
                val contentEncoding = completeRequestWithToken.header("Content-Encoding")
                // Encoded bodies are not decoded; only bodies with an absent or identity encoding
                // are printed.
                if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)) {
                    appendLog("--> END " + completeRequestWithToken.method + " (encoded body omitted)")
                } else {
                    val buffer = Buffer()
                    // The body is written into a local buffer for printing only; the request sent
                    // below still carries requestBody itself.
                    requestBody!!.writeTo(buffer)
                    var charset: Charset? =
                        UTF_8
                    val contentType = requestBody.contentType()
                    if (contentType != null) {
                        // The content type's charset overrides UTF-8 when it names one.
                        charset = contentType.charset(UTF_8)
                    }
                    appendLog("")
                    // Only text judged by BufferUtils.isPlainTextBuffer is printed; binary bodies
                    // log just their size.
                    if (BufferUtils.isPlainTextBuffer(buffer)) {
                        appendLog(buffer.readString(charset!!))
                        appendLog(
                            "--> END " + completeRequestWithToken.method
                                    + " (" + requestBody.contentLength() + "-byte body)"
                        )
                    } else {
                        appendLog(
                            "--> END " + completeRequestWithToken.method + " (binary "
                                    + requestBody.contentLength() + "-byte body omitted)"
                        )
                    }
                }
            }
        }
        // The clock starts after request logging, so the measured time covers the call and any
        // renewal and retry.
        val startNs = System.nanoTime()
        var response = chain.proceed(completeRequestWithToken)


        // check response
        val headersOfRes: Headers? = response.headers
        if (headersOfRes != null) {
            headersOfRes["Content-Type"]
        }
        val responseCode = response.code
        // Only one renewal and retry is made; the retried response is returned whatever its code.
        if (responseCode == 403 || responseCode == 401) {

            // Token Expired: Preparing for Refreshing the Token
            var firstResponseClosed = false
            try {
                appendLog("Token Expired")
                // The request is retried only when the renewal returns a valid string; otherwise
                // the original 401 or 403 response is kept and logged.
                val renewedToken = TokenManager.getHelper().renewAccessToken()
                Logger.log("Logout", "url " + completeRequestWithToken.url)
                if (AppUtils.isValidString(renewedToken)) {
                    try {
                        // The first response must be closed before proceed is called again on the
                        // same chain, or OkHttp refuses the second call.
                        response.body!!.close()
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    firstResponseClosed = true
                    // header() replaces rather than appends, so the retry carries one Accept and
                    // only the renewed token instead of the old Bearer value as well.
                    completeRequestBuilder.header("Accept", "application/json")
                    if (useAuthorizationHeader) completeRequestBuilder.header(
                        "Authorization",
                        String.format("Bearer %s", renewedToken)
                    ) else completeRequestBuilder.header(
                        "jwttoken",
                        String.format("Bearer %s", renewedToken)
                    )
                    val retryRequest: Request = completeRequestBuilder.build()
                    response = chain.proceed(retryRequest)
                }
            } catch (e: Exception) {
                // Failures in the refresh are only logged and the original response is returned;
                // once the first response has been closed, a failure is rethrown.
                Logger.logException(e)
                if (firstResponseClosed) throw e
            }
        }
        // For example, a start at 1,000,000,000 ns and an end at 1,250,000,000 ns gives 250 ms.
        val responseTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)


        // log response
        val responseBody = response.body

        // Produces a line such as "<-- 200 OK <url> (120ms, 512-byte body)" when headers are not
        // logged; a length of -1 prints unknown-length.
        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            val contentLengthDisplay =
                if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
            appendLog(
                "<-- " + response.code
                        + ' ' + response.message
                        + ' '
                        + response.request.url
                        + " (" + responseTime + "ms"
                        + (if (!logHeaders) ", $contentLengthDisplay body" else "") + ")"
            )
        }
        val contentLength = responseBody!!.contentLength()
        // Headers and body are logged only for bodies of at most 2500 bytes; an unknown length of
        // -1 also passes, so such bodies are read in full below.
        if (contentLength <= 2500L && logHeaders) {
            val headers: Headers = response.headers
            run {
                var i = 0
                val count = headers.size
                while (i < count) {
                    appendLog(headers.name(i) + ": " + headers.value(i))
                    i++
                }
            }
            if (!logBody) {
                appendLog("<-- END HTTP")
            } else {
                val contentEncoding = response.headers["Content-Encoding"]
                if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)) {
                    appendLog("<-- END HTTP (encoded body omitted)")
                } else {
                    val source = responseBody.source()
                    // Reads the whole response into the source's buffer, so the logged text is
                    // complete while the bytes stay available to the caller.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer: Buffer = source.buffer
                    var charset: Charset? =
                        UTF_8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(UTF_8)
                        } catch (e: UnsupportedCharsetException) {
                            Logger.logException(e)
                            appendLog("Couldn't decode the response body; charset is likely malformed.")
                            appendLog("<-- END HTTP")
                            flushLog()
                            return response
                        }
                    }
                    if (!BufferUtils.isPlainTextBuffer(buffer)) {
                        appendLog("<-- END HTTP (binary " + buffer.size + "-byte body omitted)")
                        flushLog()
                        return response
                    }
                    // Zero-length bodies skip the blank line and the body text and log only the
                    // end line.
                    if (contentLength != 0L) {
                        appendLog("")
                        // Reading from a clone leaves the original buffer untouched, so the caller
                        // still receives the full body.
                        val bufferClone: Buffer = buffer.clone()
                        appendLog(bufferClone.readString(charset!!))
                    }
                    appendLog("<-- END HTTP (" + buffer.size + "-byte body)")
                }
            }
        }
        // One log entry per exchange: everything appended since the request line goes out here.
        flushLog()
        return response
    }

    companion object {
        /**
         * Default charset for request and response bodies whose content type names none.
         */
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
