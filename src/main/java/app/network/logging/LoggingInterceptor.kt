/*
 * Adds a JSON Accept header and a Bearer Authorization header to each OkHttp request, runs it, and
 * on a 401 or 403 renews the token and sends the request once more. Around that, intercept builds
 * a text log in the logBuffer field. The field is reset to the request line, then appendLog adds
 * the headers, status, timing and, at Level.BODY, a readable response body. Finally flushLog
 * writes the log to Logger under NetworkData and empties it. The body is read from a peek of at
 * most 2048 bytes, so the response returned to the caller keeps its body unread.
 */
package app.network.logging

import app.auth.token.TokenManager
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.networking.interceptor.Level
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import app.prefs.AppPreferences
import session.UserSession
import app.events2.AppSettings

class LoggingInterceptor : Interceptor
{
    // Read once per call. Only Level.BODY enables the body section, and every other level still
    // logs headers and status.
    @Volatile
    var level: Level = Level.BODY

    var logBuffer: String? = null

    fun appendLog(log: String) {
        try {
            logBuffer = logBuffer + System.getProperty("line.separator") + log
        } catch (e: OutOfMemoryError) {
            // On failure the text gathered so far is written out and the buffer is emptied, so the
            // line being added is lost.
            flushLog()
            e.printStackTrace()
        } catch (e: Exception) {
            flushLog()
            e.printStackTrace()
        }

    }

    fun flushLog() {
        Logger.log("NetworkData", logBuffer.toString())
        logBuffer = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("Accept", "application/json")
        // Without a usable stored JWT, a logged-in user's preferences token is cached in
        // UserSession and sent; anyone else's header carries an empty token.
        val jwtToken = if(UserSession.jwtToken != null && TimeUtils.isValidString(UserSession.getStoredJwt())){
            UserSession.getStoredJwt()
        }else{
            if(AppSettings.isUserLoggedIn()){
                // When the preference is absent, the non-null assertion throws
                // NullPointerException and the call fails.
                val token = AppPreferences.getInstance().getStringValue("simpplrJwtToken")!!
                UserSession.jwtToken = token
                token
            } else ""
        }
        // An empty token produces the header value "Bearer " with nothing after it.
        requestBuilder.header("Authorization", String.format("Bearer %s", jwtToken))
        val request = requestBuilder.build()
        val connection = chain.connection()
        // OkHttp provides a connection only to network interceptors. Otherwise the log shows
        // HTTP/1.1.
        val protocol = connection?.protocol() ?: Protocol.HTTP_1_1
        logBuffer = "--> " + request.method + ' ' + request.url + ' ' + protocol
        val headers = request.headers
        var headersStr = headers.toString()
        var extra = ""
        if (headers.toString().contains("Authorization")) {
            // headers.toString() lists one name: value pair per line, so cutting at the first
            // Authorization drops that header and every header after it. For example, Accept:
            // application/json followed by an Authorization line logs as the Accept line alone.
            extra = headers.toString().substring(0, headers.toString().indexOf("Authorization"))
            headersStr = extra
        } else {
            extra = headersStr
        }
        val logExtras = " - H $extra"
        appendLog(logExtras)
        val startNs = System.nanoTime()
        var logBody = false
        val needToLog = level ==  Level.BODY
        if (needToLog) {
            logBody = true
        }
        var response = chain.proceed(request)
        // Measures only the first proceed. toMillis truncates, so 1,900,000 ns shows as 1ms.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        // peekBody copies up to 2048 bytes of this response's body without consuming it. Its
        // contentLength is the copied count, so zero means an empty body.
        val peek = response.peekBody(2048L)
        appendLog("<-- " + response.code + ' ' + response.message + ' ' + response.request.url + " (" + tookMs + "ms" + ')'.toString() + "")
        // On 401/403 a new token is fetched and the call is executed again
        if (response.code == 401 || response.code == 403) {
            try {
                // The renewed value is only checked for being non-blank. The header for the retry
                // is read again from UserSession and preferences, exactly as for the first
                // attempt.
                val renewedToken = TokenManager.getHelper().renewAccessToken()
                appendLog("new token <redacted>  url ${request.url}")
                if (TimeUtils.isValidString(renewedToken)) {
                    try {
                        // Closing the first body releases it before a second proceed is made on
                        // the same chain.
                        response.body?.close()
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    requestBuilder.header("Accept", "application/json")
                    val retryJwtToken = if(UserSession.jwtToken != null && TimeUtils.isValidString(UserSession.getStoredJwt())){
                        UserSession.getStoredJwt()
                    }else{
                        if(AppSettings.isUserLoggedIn()){
                            val token = AppPreferences.getInstance().getStringValue("simpplrJwtToken")!!
                            UserSession.jwtToken = token
                            token
                        } else ""
                    }
                    requestBuilder.header("Authorization", String.format("Bearer %s", retryJwtToken))
                    // Sent on down the chain, not through this interceptor again, so it is retried once
                    response = chain.proceed(requestBuilder.build())
                }
            } catch (e: Exception) {
                // Any failure during renewal or retry is logged, and the first response is kept.
                Logger.logException(e)
            }

        }

        val contentLength = peek.contentLength()
        val responseExtras = " - Res H ${response.headers}"
        appendLog(responseExtras)
        val charset = StandardCharsets.UTF_8
        if (!logBody) {
            appendLog("<-- END HTTP")
        } else {
            val contentEncoding = response.headers["Content-Encoding"]
            // Any encoding other than identity skips the body, so gzip responses end here.
            if (contentEncoding != null && !contentEncoding.equals("identity", true)) {
                appendLog("<-- END HTTP (encoded body omitted)")
            } else {
                val source: BufferedSource? = peek.source()
                var buffer: Buffer? = source?.buffer

                // Pulls the whole peeked copy into the buffer captured above, which is the same
                // object as source.buffer.
                source?.request(java.lang.Long.MAX_VALUE)
                var gzippedLength: Long? = null
                if ("gzip".equals(headers["Content-Encoding"], true)) {
                    gzippedLength = buffer?.size
                    if (buffer != null) {
                        // Decompressing a clone leaves the compressed bytes intact, and
                        // gzippedLength keeps their count for the END line.
                        val gzippedResponseBody = GzipSource(buffer.clone())
                        try {
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        } finally {
                            gzippedResponseBody.close()
                        }
                    }
                }

                val mediaType = peek.contentType()
                // Uses the charset named in Content-Type, such as ISO-8859-1, and falls back to
                // UTF-8.
                val readableCharset: Charset = mediaType?.charset(charset) ?: charset

                var isPlaintext: Boolean? = null
                if (buffer != null) {
                    try {
                        val prefix = Buffer()
                        // Examines at most the first 64 bytes and 16 code points. A control
                        // character such as NUL marks the body as binary, while newline or tab
                        // count as whitespace and pass. A prefix that ends inside a multi-byte
                        // UTF-8 sequence raises EOFException and is also treated as binary.
                        val byteCount = if (buffer.size < 64) buffer.size else 64L
                        buffer.copyTo(prefix, 0L, byteCount)
                        isPlaintext = true
                        for (i in 0..15) {
                            if (prefix.exhausted()) {
                                break
                            }
                            val codePoint = prefix.readUtf8CodePoint()
                            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                                isPlaintext = false
                                break
                            }
                        }
                    } catch (e: EOFException) {
                        isPlaintext = false
                    }


                }

                if (!isPlaintext!!) {
                    appendLog("<-- END HTTP (binary " + buffer?.size + "-byte body omitted)")
                    flushLog()
                    return response
                }

                if (contentLength != 0L && buffer != null) {
                    // Reading a clone keeps buffer.size unchanged for the size reported on the END
                    // line.
                    appendLog(buffer.clone().readString(readableCharset))
                }

                if (gzippedLength != null) {
                    appendLog("<-- END HTTP (" + buffer?.size + "-byte, " + gzippedLength + "-gzipped-byte body)")
                } else {
                    appendLog("<-- END HTTP (" + buffer?.size + "-byte body)")
                }
            }
        }
        flushLog()
        return response

    }



}
