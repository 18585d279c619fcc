/*
 * Rewrites and signs every outgoing OkHttp request, then logs the exchange and reacts to certain
 * responses. intercept first picks a target host from account and session settings and swaps in
 * its scheme and host, with some legacy paths rewritten to REST paths. It then adds User-Agent,
 * Accept, OS and bearer headers and starts a tracker. It builds one multi-line log entry in the
 * shared logBuffer field via appendLog and sends it through flushLog. After the response,
 * redirects, 401 or HTML replies may log, refresh the access token and retry, or dispatch a
 * database-clear event.
 */
package logging

import analytics.Analytics
import app.prefs.AppPreferences
import app.auth.token.TokenManager
import app.core.ClearDatabaseEvent
import events.ClearDatabaseDispatcher
import app.core.FeedEventDispatcher
import events.VerifyEmailSubjectHolder
import app.core.VerifyEmailModel
import app.events2.AppSettings
import prefs.AccountPrefs
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.networking.interceptor.Level
import com.oblalin.aurora.networking.interceptor.zeus.HttpLoggingInterceptor.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import session.UserSession
import http.BodyChecker
import app.interceptor.BaseLoggingInterceptor
import logging.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.Headers
import okio.Buffer
import okio.BufferedSource
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import android.content.pm.PackageManager
import appcontext.AppContextHolder

class HttpLogInterceptor : BaseLoggingInterceptor() {

    /**
     * Sink for every flushLog call; each flush sends the whole buffered entry as one log message.
     */
    val logger: Logger = Logger.DEFAULT
    val context = AppContextHolder.instance.getApplicationContext()
    /**
     * Constant gate read only by isNotKalturaUrl; while it is true, that check depends on the URL
     * alone.
     */
    val enabled = true
    /**
     * Per-exchange log text shared by all methods of this instance. intercept resets it to the
     * request start line, appendLog grows it, and flushLog writes it out and empties it.
     */
    var logBuffer: String? = null

    /**
     * Adds text as a new line using the platform line separator. If concatenation fails, even with
     * OutOfMemoryError, the text gathered so far is flushed instead, so this never throws.
     */
    fun appendLog(text: String) {
        try {
            logBuffer += System.getProperty("line.separator") + text
        } catch (outOfMemory: OutOfMemoryError) {
            flushLog()
            outOfMemory.printStackTrace()
        } catch (e: Exception) {
            flushLog()
            e.printStackTrace()
        }
    }

    // True when the URL is not the Kaltura media endpoint (region-specific host when in the EU)
    fun String.isNotKalturaUrl() : Boolean{
        // In the EU region the host is swapped before matching. The URL
        // ".../api_v3/service/media/action/get" on the EU host counts as the media endpoint, while
        // the same path on the global host does not.
        val kalturaMediaUrl = "https://www.kaltura.com/api_v3/service/media/action/get"
        if (enabled && !this.contains(
                if (AppSettings.isEuRegion()) kalturaMediaUrl.replace(
                    "https://www.kaltura.com", "https://api.eu.kaltura.com"
                ) else kalturaMediaUrl
            )
        ) {
            return true
        }
        return false
    }

    // True when the URL's host is the app's own (the session's base, instance and org URLs, the REST services base and the app's services), the only hosts its tokens go to
    fun String.isAppHost(): Boolean {
        // An unparseable string has no host, so it is never treated as an app host.
        val host = this.toHttpUrlOrNull()?.host ?: return false
        // Nulls among the preferences are dropped. Each remaining entry is parsed and only its
        // host is compared, case-insensitively, so paths and schemes never matter. An entry that
        // does not parse yields a null host and matches nothing.
        return listOfNotNull(AccountPrefs.getBaseUrl(), AccountPrefs.getInstanceUrl(), AccountPrefs.getOrgSfInstanceUrl(), UserSession.getSessionKey(),
            Analytics.getString("simpplrRestServicesBaseUrl"), "https://acme.example", "https://services.acme.example", "https://api.acme.example")
            .any { it.toHttpUrlOrNull()?.host.equals(host, ignoreCase = true) }
    }

    /**
     * Must follow a run of appendLog calls; clearing the buffer lets later appends in the same
     * exchange start a fresh entry.
     */
    fun flushLog() {
        logger.log(logBuffer.toString())
        logBuffer = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once so the whole exchange uses one logging level, even if the base class's level
        // changes meanwhile.
        val level = this.level
        var request = chain.request()
        // Fallback User-Agent without a version, kept when the package lookup below throws.
        var userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Acme Native Mobile App - Android) "
        try {
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Acme Native Mobile App - Android v$versionName)"
        } catch (ex: Exception) {
            ErrorLogger.logError(ex)
            ex.printStackTrace()
        }

        // The main rewrite runs only when an org instance URL is set and the request is not to
        // that URL, the CDN path, the splash image, or any listed external or static endpoint.
        // Those requests fall through to the apex or EU-media branches, or stay unchanged.
        if (AppUtils.isValidString(AccountPrefs.getOrgSfInstanceUrl())
            && !request.url.toString()
                .contains(AccountPrefs.getOrgSfInstanceUrl()) && !request.url.toString()
                .contains("https://services.acme.example/mobile") && !request.url.toString()
                .contains("https://api.acme.example/mobile/verify-domain") && !request.url.toString()
                .contains("https://api.acme.example/oembedparser") && !AccountPrefs.toLowerEnglish(
                request.url.toString()
            ).contains("vbrick.com") && !AccountPrefs.toLowerEnglish(
                request.url.toString()
            ).contains("microsoftstream.com/") && !request.url.toString().equals(
                AccountPrefs.getSplashImageUrl(), ignoreCase = true
            ) && !request.url.toString()
                .contains("https://www.linkedin.com/oauth/v2/accessToken?")
            && !request.url.toString()
                .contains("https://api.twitter.com/") && !request.url
                .toString()
                .contains("https://www.kaltura.com") && !request.url
                .toString()
                .contains("https://api.eu.kaltura.com") && !request.url
                .toString()
                .contains("https://api.eu.kaltura.com") && !request.url
                .toString()
                .contains("/css/mobileContent.min.css") && !request.url
                .toString()
                .contains("/js/mobileContent.min.js") && !request.url
                .toString()
                .contains(AccountPrefs.getCdnPath())
        ) {

            // Picks the host to send to. Use the instance URL when there is no base URL or for
            // "services/data" calls. Otherwise use the base URL in apex mode. Otherwise use the
            // session key, the configured REST services base, or the default host, in that order,
            // when status is 1. Any other status gives an empty string.
            val baseUrl = if (AccountPrefs.getBaseUrl() == "" || request.url.toString().contains("services/data")) {
                AccountPrefs.getInstanceUrl()
            }
            else {
                if (AppSettings.isApex()) {
                    AccountPrefs.getBaseUrl()
                }
                else {
                    if (AppContextHolder.instance.status == 1) {
                        if (UserSession.instance != null && AppUtils.isValidString(UserSession.getSessionKey())
                        ) {
                            UserSession.getSessionKey()
                        } else if (AppSettings.isUserLoggedIn()) {
                            Analytics.getString("simpplrRestServicesBaseUrl")
                                .takeIf { AppUtils.isValidString(it) } ?: "https://acme.example"
                        } else {
                            "https://acme.example"
                        }
                    } else {
                        ""
                    }
                }
            }

            // Only when the default host was chosen for a logged-in, initialised user, a
            // VerifyEmailModel is pushed to the shared subject. The email comes from AccountPrefs
            // first, then AppPreferences, and each push gets a fresh short id.
            if (baseUrl == "https://acme.example") {
                if (AppSettings.isInitSuccess() && AppSettings.isUserLoggedIn()) {
                    var email = ""
                    if (AppUtils.isValidString(AccountPrefs.getUserEmail())) {
                        email = AccountPrefs.getUserEmail()
                    }
                    else {
                        val sharedPreferences = AppPreferences.getInstance()
                        email = sharedPreferences.getEmail()
                    }

                    if (AppUtils.isValidString(email)) {
                        val subjectHolder = VerifyEmailSubjectHolder.getInstance()
                        val data = VerifyEmailModel(
                            email.trim(),
                            uniqueId = AppUtils.generateShortId()
                        )
                        // A NullPointerException from the subject is printed and swallowed so the
                        // request still proceeds.
                        try {
                            subjectHolder.subject.onNext(data)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // An empty or unparseable baseUrl gives null here, so the request's own URL is used
            // and the host stays unchanged.
            val baseUrlWithoutPath = baseUrl.toString().toHttpUrlOrNull() ?: request.url
            var requestUrl = request.url.toString()
            // Outside apex mode, the first matching legacy "apex/..." segment becomes its
            // "services/apexrest/..." form; at most one replacement happens.
            if (!AppSettings.isApex() && request.url.toString().contains("apex/DataServerRO")) {
                requestUrl = request.url.toString().replace(
                    "apex/DataServerRO", "services/apexrest/Acme/DataServerRO"
                )
            } else if (!AppSettings.isApex() && request.url.toString()
                    .contains(("apex/DataServerRW"))
            ) {
                requestUrl = request.url.toString().replace(
                    "apex/DataServerRW", "services/apexrest/Acme/DataServerRW"
                )
            } else if (!AppSettings.isApex() && request.url.toString()
                    .contains(("apex/RestAPIDataConsumer"))
            ) {
                requestUrl = request.url.toString().replace(
                    "apex/RestAPIDataConsumer", "services/apexrest/Acme/RestAPIDataConsumer"
                )
            }

            // Only scheme and host come from the chosen base. Port, path and query stay from
            // requestUrl, so a base with a path contributes nothing but its host.
            val httpUrl = requestUrl.toHttpUrl().newBuilder().scheme(baseUrlWithoutPath.scheme)
                .host(baseUrlWithoutPath.host).build()

            request = request.newBuilder().url(httpUrl).build()

        } else if (!AppSettings.isApex() && request.url.toString().contains("apex/")) {
            val baseUrl =
                if (AppContextHolder.instance.status == 1) {
                    if (UserSession.instance != null && AppUtils.isValidString(
                            UserSession.getSessionKey()
                        )) {
                        UserSession.getSessionKey()
                    } else if (AppSettings.isUserLoggedIn()) {
                        Analytics.getString("simpplrRestServicesBaseUrl")
                            .takeIf { AppUtils.isValidString(it) } ?: "https://acme.example"
                    } else {
                        "https://acme.example"
                    }
                } else {
                    ""
                }

            val baseUrlWithoutPath = baseUrl.toString().toHttpUrlOrNull() ?: request.url
            var requestUrl = request.url.toString()
            if (!AppSettings.isApex() && request.url.toString().contains("apex/DataServerRO")) {
                requestUrl = request.url.toString().replace(
                    "apex/DataServerRO", "services/apexrest/Acme/DataServerRO"
                )
            } else if (!AppSettings.isApex() && request.url.toString()
                    .contains(("apex/DataServerRW"))
            ) {
                requestUrl = request.url.toString().replace(
                    "apex/DataServerRW", "services/apexrest/Acme/DataServerRW"
                )
            } else if (!AppSettings.isApex() && request.url.toString()
                    .contains(("apex/RestAPIDataConsumer"))
            ) {
                requestUrl = request.url.toString().replace(
                    "apex/RestAPIDataConsumer", "services/apexrest/Acme/RestAPIDataConsumer"
                )
            } else if (!AppSettings.isApex() && request.url.toString().contains("apex/BrandingCSS")) {
                requestUrl = request.url.toString().replace(
                    "apex/BrandingCSS", "services/apexrest/Acme/BrandingCSS"
                )
            }

            val httpUrl = requestUrl.toHttpUrl().newBuilder().scheme(baseUrlWithoutPath.scheme)
                .host(baseUrlWithoutPath.host).build()

            request = request.newBuilder().url(httpUrl).build()

        } else if (request.url.toString().contains("https://www.kaltura.com") && AppSettings.isEuRegion()) {
            // The EU media host replaces the global host in both the URL text and the rebuilt
            // scheme and host.
            val kaltura = "https://api.eu.kaltura.com"
            val baseUrlWithoutPath = kaltura.toHttpUrl()
            var requestUrl = request.url.toString()
            requestUrl = if (AppSettings.isEuRegion()) {
                requestUrl.replace(
                    "https://www.kaltura.com", "https://api.eu.kaltura.com"
                )
            } else {
                requestUrl
            }
            val httpUrl = requestUrl.toHttpUrl().newBuilder().scheme(baseUrlWithoutPath.scheme)
                .host(baseUrlWithoutPath.host).build()

            request = request.newBuilder().url(httpUrl).build()
        }

        // The tracker sees only two methods: any method other than GET, such as PUT or DELETE, is
        // recorded as POST.
        val requestMethod = if (request.method.equals(
                "get",
                ignoreCase = true
            )
        ) "GET" else "POST"
        val requestUrlString = request.url.toString()
        // Sets up the performance tracker with the final URL and method. The size comes from the
        // body's contentLength, which may be -1. The "action" and "target" query values are
        // attached only when present as real parameters; the substring test alone does not add
        // them.
        val tracker = AppContextHolder.instance.tracker().create(requestUrlString,requestMethod).apply {
            val body = request.body
            if (body != null) {
                setRequestSize(body.contentLength())
            }
            request.url.query?.let {
                if (it.contains("action")) {
                    request.url.queryParameter("action")?.let { action ->
                        putAttribute("action", action)
                    }
                }
                if (it.contains("target")) {
                    request.url.queryParameter("target")?.let { target ->
                        putAttribute("target", target)
                    }
                }
            }
        }

        // Builds on the rewritten request. builderReq is kept so the token-refresh retry below can
        // reuse it with a new Authorization header.
        val builderReq = request.newBuilder()
        builderReq.header("User-Agent", userAgent)
        builderReq.header("Accept", "application/json")

        // Media-endpoint requests get only User-Agent and Accept. Every other request gets the OS
        // header, and only app hosts also get the stored bearer token.
        if (request.url.toString().isNotKalturaUrl()){
            if (request.url.toString().isAppHost()) builderReq.header("Authorization", "Bearer " + AccountPrefs.getAccessToken())
            builderReq.header("OS", "Android")
        }

        val modifiedRequest = builderReq.build()

        // With no logging, or no context, the signed request is sent as is. The tracker created
        // above is never started on this path.
        if (level == Level.NONE) {
            return chain.proceed(modifiedRequest)
        }
        if (context == null) {
            return chain.proceed(modifiedRequest)
        }

        // Bodies are logged only at BODY level and never for the org instance's OAuth token
        // endpoint. Headers are logged at HEADERS level and whenever bodies are.
        var logBody = level == Level.BODY && !modifiedRequest.url.toString().contains(AccountPrefs.getOrgSfInstanceUrl() + "services/oauth2/token")
        val logHeaders = logBody || level == Level.HEADERS

        val requestBody = modifiedRequest.body
        val hasRequestBody = requestBody != null

        val connection = chain.connection()
        // Without a live connection, as in an application interceptor, HTTP/1.1 is shown.
        val protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1
        var requestStartMessage =
            "--> " + modifiedRequest.method + ' '.toString() + modifiedRequest.url + ' ' + protocol
        // The byte count goes on the start line only when headers, and so the Content-Length line,
        // are not logged.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody!!.contentLength() + "-byte body)"
        }
        // Starts a new entry for this exchange, replacing whatever the buffer held.
        logBuffer = requestStartMessage

        try {
            appendLog(
                "App Version code: " + context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionCode
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Multipart request bodies are never logged
        if (hasRequestBody && requestBody?.contentType() != null) {
            logBody = logBody && !requestBody.contentType()!!.type.equals(
                "multipart"
            )
        }


        // Content-Type and Content-Length come from the body object, so they are logged here and
        // skipped in the header loop below. A length of -1 means unknown and is left out.
        if (logHeaders && hasRequestBody) {
            if (requestBody?.contentType() != null) {
                appendLog("Content-Type: " + requestBody.contentType())
                if(requestBody.contentType().toString().contains("text/html")) {
                }
            }
            if (requestBody!!.contentLength() != -1L) {
                appendLog("Content-Length: " + requestBody.contentLength())
            }
        }

        val headers = modifiedRequest.headers
        var i = 0
        val count = headers.size
        while (i < count) {
            val name = headers.name(i)

            // Authorization is never written to the log, and the two body headers are not
            // repeated.
            if (!"Content-Type".equals(
                    name,
                    ignoreCase = true
                ) && !"Content-Length".equals(name, ignoreCase = true) && !"Authorization".equals(
                    name,
                    ignoreCase = true
                )
            ) {
                appendLog(" - H $name: " + headers.value(i))
            }
            i++
        }
        // A request body is printed only if it is uncompressed and isPlainText accepts its first
        // bytes. Otherwise just the END line with the method is written.
        if (!logBody || !hasRequestBody) {
            appendLog("--> END " + modifiedRequest.method)
        } else {
            val encoding = modifiedRequest.headers["Content-Encoding"]
            if (encoding != null && !encoding.equals("identity", ignoreCase = true)) {
                appendLog("--> END " + modifiedRequest.method + " (encoded body omitted)")
            } else {
                val buffer = Buffer()
                // The body is copied into a local buffer for logging, so the request still sends
                // its own body afterwards.
                requestBody!!.writeTo(buffer)

                var charset: Charset? =
                    UTF8
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    // Takes the charset from the content type, falling back to UTF-8.
                    charset = contentType.charset(UTF8)
                }

                if (isPlainText(
                        buffer
                    )
                ) {
                    appendLog(buffer.readString(charset!!))
                    appendLog("--> END " + modifiedRequest.method + " (" + requestBody.contentLength() + "-byte body)")
                } else {
                    appendLog("--> END " + modifiedRequest.method + " (binary " + requestBody.contentLength() + "-byte body omitted)")
                }
            }
        }

        // Timing starts just before sending, so tookMs also covers any token-refresh retries.
        val startNs = System.nanoTime()
        tracker.start()
        var response: Response
        response = chain.proceed(modifiedRequest)
        tracker.setStatusCode(response.code)
        tracker.finish()

        // Null when the response has no Content-Type header, which keeps the HTML test below
        // false.
        var contentType: String? = ""
        if (response.headers != null) contentType = response.headers["Content-Type"]

        // Any of the six listed 3xx codes logs the request, response and headers and flushes at
        // once. Later lines start a new entry that is flushed at the end.
        if (response.code == 302 || response.code == 307 || response.code == 301 || response.code == 300 || response.code == 308 || response.code == 303) {
            appendLog("domain redirection 307 request $modifiedRequest")
            appendLog("domain redirection 307")
            appendLog("domain redirection data $response")
            appendLog("domain redirection header data " + response.headers)
            flushLog()
        } else {
            // Covers a 401 or any HTML reply. The 500 branch is reached only for an HTML 500,
            // since 401 is not 500.
            if (response.code == 401 || (contentType != null && contentType.contains("text/html"))) {
                AppUtils.logDebug("url change html respose ")
                if (response.code == 500) {
                    val partOfUrl = if (AppSettings.isApex()) "apex" else "services/apexrest/Acme"
                    val routeObject = partOfUrl + "/DataServerRW?target=mobileutilitydataserver&action=getBasicOrgInfo&origin=mobile"
                    // For the org-info call, the error page is stored with peekBody, which leaves
                    // the body unread for the caller. Any other HTML 500 emits true on the feed
                    // dispatcher.
                    if (modifiedRequest.url.toString().contains(routeObject)) {
                        if (response.body != null) {
                            AccountPrefs.setErrorMessage(response.peekBody(Long.MAX_VALUE).string())
                        }
                    } else {
                        FeedEventDispatcher.getInstance().emitTrue()
                        appendLog("logging out from HttploggingInterceptor")
                        appendLog("url " + modifiedRequest.url)
                        response.peekBody(1000L)
                    }
                } else if (response.priorResponse != null && response.priorResponse!!.code == 302 && !modifiedRequest.url.toString()
                        .contains("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")
                ) {
                    appendLog("domain redirection 302 request $modifiedRequest")
                    flushLog()
                } else if (AppUtils.isValidString(AccountPrefs.getOrgSfInstanceUrl()) && AppUtils.isValidString(
                        AccountPrefs.getBundleCode()
                    ) && modifiedRequest.url.toString().isAppHost()
                ) {
                    // retryCount goes 1, 3, 5. At 5 an HTML reply dispatches a database clear. So
                    // there are at most three refreshed retries while the user stays logged in.
                    var retryCount = 1
                    try {
                        while (AppSettings.isUserLoggedIn() && retryCount <= 5) {
                            appendLog("Token Expired RefreshToken:")
                            val newAccessToken =
                                TokenManager.Companion.getHelper().refreshAccessToken(
                                    AccountPrefs.getRefreshToken()
                                )
                            appendLog("new  token fetched")
                            appendLog("url " + modifiedRequest.url)
                            // A null or empty token ends the loop and keeps the previous response.
                            if (newAccessToken != null && newAccessToken != "") {
                                try {
                                    // The unused response's body is closed before retrying; a
                                    // failure to close is only logged.
                                    response.body!!.close()
                                } catch (e: Exception) {
                                    ErrorLogger.logError(e)
                                }

                                builderReq.header("Accept", "application/json")
                                builderReq.header(
                                    "Authorization",
                                    "Bearer $newAccessToken"
                                )
                                val newRequest: Request = builderReq.build()

                                // The retry replaces response, so the caller and the logging below
                                // see the newest reply.
                                response = chain.proceed(newRequest)

                                var newcontentType: String? = ""
                                if (response.headers != null)
                                newcontentType = response.headers["Content-Type"]
                                // A reply that is not HTML counts as success and ends retrying.
                                if (!(newcontentType != null && newcontentType.contains(
                                        "text/html"
                                    ))
                                ) {
                                    break
                                }
                                if (AppUtils.isValidString(AccountPrefs.getOrgSfInstanceUrl()) && AppUtils.isValidString(
                                        AccountPrefs.getBundleCode()
                                    )
                                ) {
                                    if (retryCount > 4) {
                                        ClearDatabaseDispatcher.getInstance().dispatch(
                                            ClearDatabaseEvent(false)
                                        )
                                        break
                                    }
                                    retryCount += 2
                                } else {
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.logError(ex)
                    }
                }
            } else if (modifiedRequest.url.toString().contains("lightning.force.com")) {
                appendLog("HttpLoggingInterceptor lightning.force.com url loggout called");
                ClearDatabaseDispatcher.getInstance().dispatch(ClearDatabaseEvent(false))
            }
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body

        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            // Shown only when headers are not logged. Example: a 120-byte body gives ", 120-byte
            // body"; -1 gives "unknown-length".
            val bodySize =
                if (contentLength != -1L) contentLength.toString() + "-byte" else "unknown-length"
            appendLog(
                "<-- " + response.code + ' '.toString() + response.message + ' '.toString() + response.request.url + " (" + tookMs + "ms" + (if (!logHeaders) ", $bodySize body" else "") + ')'
            )
        }
        val contentLength = responseBody!!.contentLength()
        // Headers and body are logged only up to 2500 bytes. An unknown length of -1 also passes
        // this check.
        if (contentLength <= 2500) {
            val headers: Headers = response.headers
            var i = 0
            val count = headers.size
            while (i < count) {
                appendLog(headers.name(i).toString() + ": " + headers.value(i))
                i++
            }
            // BodyChecker decides whether the response can carry a body at all.
            if (!logBody || !BodyChecker.hasBody(response)) {
                appendLog("<-- END HTTP")
            } else {
                val encoding = response.headers["Content-Encoding"]
                if (encoding != null && !encoding.equals("identity", ignoreCase = true)) {
                    appendLog("<-- END HTTP (encoded body omitted)")
                } else {
                    try {
                        val source: BufferedSource = responseBody.source()
                        // Buffers the whole body into the source. Reading a clone of that buffer
                        // logs it while leaving the body intact for the caller.
                        source.request(Long.MAX_VALUE)

                        val buffer = source.buffer

                        var charset: Charset? =
                            UTF8
                        val contentType = responseBody.contentType()
                        if (contentType != null) {
                            try {
                                charset = contentType.charset(UTF8)
                            } catch (e: UnsupportedCharsetException) {
                                appendLog("Couldn't decode the response body; charset is likely malformed.")
                                appendLog("<-- END HTTP")
                                flushLog()
                                ErrorLogger.logError(e)
                                return response
                            }
                        }
                        // Binary bodies are reported by size only.
                        if (!isPlainText(
                                buffer
                            )
                        ) {
                            appendLog("<-- END HTTP (binary " + buffer.size + "-byte body omitted)")
                            flushLog()
                            return response
                        }
                        // A declared length of 0 skips the body text; -1 still prints it.
                        if (contentLength != 0L) {
                            appendLog(buffer.clone().readString(charset!!))
                        }
                        appendLog("<-- END HTTP (" + buffer.size + "-byte body)")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Every path that reaches here sends the rest of the entry in one log call.
        flushLog()
        return response
    }

    companion object {
        /**
         * Default charset for request and response bodies that declare none.
         */
        val UTF8: Charset = Charset.forName("UTF-8")

        /**
         * Guesses whether a body is text from a prefix of at most 64 bytes and 16 code points. It
         * returns false on the first ISO control character that is not whitespace, such as a zero
         * byte, while tab and newline pass. A multi-byte character cut at the 64-byte limit raises
         * EOFException and also gives false. An empty buffer gives true.
         */
        fun isPlainText(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                val byteCount = if (buffer.size < 64) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                var i = 0
                while (i < 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(
                            codePoint
                        )) {
                        return false
                    }
                    i++
                }
                return true
            } catch (e: EOFException) {
                ErrorLogger.logError(e)
                return false
            }
        }
    }
}
