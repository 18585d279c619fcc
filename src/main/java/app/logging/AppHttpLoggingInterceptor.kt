/*
 * Rewrites, tags and logs outgoing HTTP requests and their responses as an OkHttp interceptor.
 * intercept first redirects everything to a fixed URL while AuroraCommonUtils.isMediaActive is
 * set. Otherwise it moves most requests onto the session's base or instance host, adds client
 * headers and a bearer token for the app's own hosts, and on a 401 renews the token and retries
 * once. Log lines gather in logBuffer through appendLog and go out as one entry through flushLog,
 * and every return after logging begins calls flushLog. A 403 whose JSON body has the checked
 * error_code calls enableMaintenanceMode, which sets the same isMediaActive flag that
 * short-circuits later calls.
 */
package app.logging

import android.content.pm.PackageManager
import app.auth.token.TokenManager
import appcontext.AppContextHolder
import app.core.EventDispatcherL
import app.core.IntegrationRequest
import app.events2.AppSettings
import app.http.ResponseBodyUtils
import app.interceptor.BaseLoggingInterceptor
import logging.Logger
import app.session.SessionUtils
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.UrlWhitelist
import com.oblalin.aurora.networking.interceptor.Level
import com.oblalin.aurora.networking.interceptor.zeus.HttpLoggingInterceptor
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.json.JSONException
import org.json.JSONObject

class AppHttpLoggingInterceptor : BaseLoggingInterceptor() {

  val logger = HttpLoggingInterceptor.Logger.DEFAULT
  val enabled = true
  val context = AppContextHolder.instance.getApplicationContext()
  /**
   * Holds the log text for the current request; intercept overwrites it with the request line
   * before any appendLog, so each request's lines begin fresh.
   */
  var logBuffer: String? = null


  /**
   * Appends message on a new line using the platform line separator. If the concatenation throws,
   * including OutOfMemoryError, the text gathered so far is flushed and message is dropped.
   */
  fun appendLog(message: String) {
    try {
      logBuffer = (logBuffer + System.getProperty("line.separator") + message);
    } catch (e: OutOfMemoryError) {
      flushLog();
      e.printStackTrace()
    } catch (e: Exception) {
      flushLog();
      e.printStackTrace()
    }
  }

  /**
   * Writes the whole buffer as a single logger entry, then empties it.
   */
  fun flushLog() {
    logger.log(logBuffer.toString())
    logBuffer = ""
  }

  // True for the app's own hosts (the session's base, instance and org URLs and the app's services), the only ones its tokens go to
  fun isAppHost(url: HttpUrl): Boolean =
      listOf(SessionUtils.getBaseUrl(), SessionUtils.getInstanceUrl(), SessionUtils.getBaseUrlInternal(), SessionUtils.getOrgSfInstanceUrl(),
              "https://services.intranet.example", "https://api.intranet.example")
          .any { it.toHttpUrlOrNull()?.host.equals(url.host, ignoreCase = true) }

  override fun intercept(chain: Interceptor.Chain): Response {


    val _level = level
    var request = chain.request()

    // Once enableMaintenanceMode has set this flag, every request goes to the fixed URL without
    // logging, extra headers or a token.
    if (AuroraCommonUtils.isMediaActive) {
      val builder = request.newBuilder()
      builder.url("https://intranet.example")
      return chain.proceed(builder.build())
    }
    // Fallback agent without a version; it is replaced below when the package info lookup
    // succeeds.
    var userAgent: String = "Mozilla/5.0 Chrome/13.0.766.0 (Intranet Native Mobile App - Android) ";
    try {
      userAgent =
          "Mozilla/5.0 Chrome/13.0.766.0 (Intranet Native Mobile App - Android v" + context.packageManager.getPackageInfo(context.packageName, 0).versionName + ")";
    } catch (e: Exception) {
      Logger.logException(e)
      e.printStackTrace()
    }
    // Host rewriting skips URLs containing apex/ or the internal base URL, and empty URLs. The
    // inner guard also needs a non-blank org instance URL. It excludes exact entries of
    // UrlWhitelist.urlsPrefixList, the org URL, the splash image and the listed service and
    // third-party URLs.
    if (request.url != null && !request.url.toString().contains("apex/")
            && !request.url.toString().lowercase().contains(SessionUtils.getBaseUrlInternal().lowercase())
            && !request.url.toString().equals("")) {
      if (AppUtils.isValidString(SessionUtils.getOrgSfInstanceUrl())
              && !UrlWhitelist.urlsPrefixList.contains(request.url.toString())
              && !request.url.toString().lowercase().contains(SessionUtils.getOrgSfInstanceUrl().lowercase())
              && !request.url.toString().contains("https://services.intranet.example/mobile")
              && !request.url.toString().contains("https://api.intranet.example/mobile/verify-domain")
              && !request.url.toString().contains("https://api.intranet.example/oembedparser")
              && (!SessionUtils.toLowerEnglish(request.url.toString()).contains("vbrick.com") && !SessionUtils.toLowerEnglish(request.url.toString()).contains("microsoftstream.com/"))
              && (!request.url.toString().equals(SessionUtils.getSplashImageUrl(), ignoreCase = true))
              && !request.url.toString().contains("https://www.linkedin.com/oauth/v2/accessToken?")
              && !request.url.toString().contains("https://api.twitter.com/")
              && !request.url.toString().contains("https://www.kaltura.com")
              && !request.url.toString().contains("https://api.eu.kaltura.com")) {
        // Media upload URLs keep their host, matched against the EU or global form according to
        // the region.
        if (!request.url.toString().contains(
                if (AppSettings.isEuRegion()) "https://www.kaltura.com/api_v3/service/media/action/add".replace("https://www.kaltura.com", "https://api.eu.kaltura.com")
                else "https://www.kaltura.com/api_v3/service/media/action/add")) {
          // Uses the instance URL when the base URL is empty or the path contains services/data.
          // For example, a services/data call is sent to the instance host even when a base URL is
          // set.
          var baseUrl =
                  if (SessionUtils.getBaseUrl().equals("", ignoreCase = true) || request.url.toString().contains("services/data")) SessionUtils.getInstanceUrl()
                  else SessionUtils.getBaseUrl()

          // If the chosen URL does not parse, the request's own URL is used, so nothing changes.
          // Only the scheme and host are replaced, and the path and query stay.
          var baseHttpUrl: HttpUrl = baseUrl.toHttpUrlOrNull() ?: request.url
          val newUrl: HttpUrl = request.url.newBuilder().scheme(baseHttpUrl.scheme).host(baseHttpUrl.host).build()
          val builder = request.newBuilder()
          builder.url(newUrl)
          request = builder.build()
        }
      }
    }
    // In the EU region, requests to the global media host move to the EU host with path and query
    // kept. The inner isEuRegion check always holds here.
    if (request.url.toString().contains("https://www.kaltura.com") && AppSettings.isEuRegion()) {

      var euHttpUrl: HttpUrl = "https://api.eu.kaltura.com".toHttpUrl()
      var urlStr: String = request.url.toString()
      if (AppSettings.isEuRegion()) {
        urlStr = urlStr.replace("https://www.kaltura.com", "https://api.eu.kaltura.com")
      }
      var url: HttpUrl = urlStr.toHttpUrl()
      val newUrl: HttpUrl = url.newBuilder().scheme(euHttpUrl.scheme).host(euHttpUrl.host).build()
      val builder = request.newBuilder()
      builder.url(newUrl)
      request = builder.build()
    }

    // With logging off or no context, the request still carries the rewritten URL but gets no
    // extra headers or token.
    if (_level == Level.NONE) {
      return chain.proceed(request)
    }

    if (context == null) {
      return chain.proceed(request)
    }


    // header() replaces any existing value of that name instead of adding a second one.
    var builder = request.newBuilder()
    builder.header("User-Agent", userAgent)
    builder.header("Accept", "application/json")
    builder.header("OS", "Android")

    builder.header("origin", "mobile")
    // The access token is sent only to hosts matched by isAppHost, excluding the media get action
    // and the token endpoint. Any URL containing afterloginrefresh that fails this test gets the
    // refresh token instead.
    if (enabled && isAppHost(request.url) && !request.url.toString().contains(
            if (AppSettings.isEuRegion()) "https://www.kaltura.com/api_v3/service/media/action/get".replace("https://www.kaltura.com", "https://api.eu.kaltura.com")
            else "https://www.kaltura.com/api_v3/service/media/action/get")
        && !request.url.toString().contains("identity/oauth/token")) {
      builder.header("Authorization", "Bearer " + SessionUtils.getAccessToken())
    } else if (request.url.toString().contains("afterloginrefresh")) {
      builder.header("Authorization", "Bearer " + SessionUtils.getRefreshToken())
    }
    AppUtils.logDebug("bearer " + "Bearer <hidden>")
    request = builder.build()
    // The second check contains the first, so any URL with v1/identity/oauth/token has its body
    // left out of the log.
    var logBody = (_level == Level.BODY) && !request.url.toString().contains("v1/identity/oauth/token?afterloginrefresh=refresh") && !request.url.toString().contains("v1/identity/oauth/token")
    val logHead = logBody || (_level == Level.HEADERS)

    var hasBody: Boolean = request.body != null;

    //Figure out information about the connection
    val conn = chain.connection()
    // Without a connection, as in an application interceptor, the log shows HTTP/1.1.
    val proto = conn?.protocol() ?: Protocol.HTTP_1_1

    // Request line status
    var log = "--> " + request.method + ' ' + request.url + ' ' + proto
    // A byte count is added to the request line only when headers aren't logged and a body exists.
    if (logHead || !hasBody) {
      log = log
    } else {
      val body = request.body
      log = "${log} (${body!!.contentLength()}-byte body)"
    }
    logBuffer = log

    try {
      appendLog("App Version code: " + context.packageManager.getPackageInfo(context.packageName, 0).versionCode)
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }
    // request header status
    val headers = request.headers
    // Authorization is skipped so bearer tokens stay out of the log.
    for (i in 0 until headers.size) {
      val name = headers.name(i)
      // Skip content-type, content-length and authorization headers
      if (!"Content-Type".equals(name, ignoreCase = true)
              && !"Content-Length".equals(name, ignoreCase = true)
              && !"Authorization".equals(name, ignoreCase = true)) {
        appendLog(" - H " + name + ": " + headers.value(i))
      }
    }

    // Multipart bodies are never printed, whatever the level.
    if (hasBody && request.body!!.contentType() != null) {
      logBody = logBody && !request.body!!.contentType()!!.type.equals("multipart")
    }

    if (logBody && hasBody) {
      val encoding = request.headers["Content-Encoding"]
      // Only bodies without a Content-Encoding, or with identity, are read. writeTo copies the
      // body into a separate Buffer, and the charset comes from the content type, defaulting to
      // UTF-8.
      if (encoding == null || encoding.equals("identity", ignoreCase = true)) {
        val buffer = Buffer()
        request.body!!.writeTo(buffer)
        var charset: Charset? = utf8Charset
        val contentType: MediaType? = request.body!!.contentType()
        if (contentType != null) {
          charset = contentType.charset(utf8Charset)
        }
        if (isPlainText(buffer)) {
          appendLog(buffer.readString(charset!!))
          appendLog("--> END " + request.method + " (" + request.body!!.contentLength() + "-byte body)")
        } else {
          appendLog("--> END " + request.method + " (binary " + request.body!!.contentLength() + "-byte body omitted)")
        }
      } else {
        appendLog("--> END " + request.method + " (encoded body omitted)")
      }
    } else {
      appendLog("--> END " + request.method)
    }

    // Timing starts after request logging; tookMs below also covers a retry.
    val startNs = System.nanoTime()
    var response = chain.proceed(request)
    // Renewal is tried only for a 401 from an app host that is neither apex/ nor the token
    // endpoint, and only when base URL and bundle code are set. A null or empty new token leaves
    // the original 401 response to be returned.
    if (response != null && response.code == 401 && isAppHost(request.url) && !request.url.toString().contains("apex/") && !request.url.toString().contains("identity/oauth/token")) {
      if (AppUtils.isValidString(SessionUtils.getBaseUrl()) && AppUtils.isValidString(SessionUtils.getBundleCode())) {
        try {
          AppUtils.logDebug("after login token refresh call 1 " + request.url)
          appendLog("Token Expired for request " + request.url)
          val oAuthToken = TokenManager.getHelper().renewAccessToken()
          val newAccessToken = oAuthToken
          Logger.log("Logout", "new  token fetched")
          Logger.log("Logout", "url " + request.url)
          if (newAccessToken != null && !newAccessToken.equals("")) {
            try {
              // The first response body is closed so its connection is released before the request
              // is sent again.
              response.body!!.close()
            } catch (e: Exception) {
              Logger.logException(e)
            }



            // builder still holds the rewritten URL and the earlier headers, so only Authorization
            // changes on the retry.
            builder.header("Accept", "application/json")
            builder.header("Authorization", "Bearer $newAccessToken")
            request = builder.build()
            response = chain.proceed(request)
          }
        } catch (e: Exception) {
          Logger.logException(e)
        }
      }
    }
    val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

    val responseBody = response?.body
    val contentLength = responseBody?.contentLength()
    if (responseBody != null) {
      // The size is shown only when headers aren't logged. For example, length -1 gives ",
      // unknown-length body".
      var bodySize = if (!logHead) ", " + when (contentLength) {
        -1L -> "unknown-length"
        else -> "${contentLength}-byte"
      } + " body" else ""


      appendLog("<-- " + response.code + ' ' + response.message + ' ' + response.request.url + " (" + tookMs + "ms" + bodySize + ")")
    }

    // peekBody reads a copy, so the caller can still consume the response. JSON parse failures are
    // printed and ignored.
    if (response?.body != null && response.code == 403) {

      try {
        val jsonObject: JSONObject = JSONObject(response.peekBody(Long.MAX_VALUE).string())

        if (jsonObject.has("error_code") && jsonObject.getInt("error_code") == 9999) {
          enableMaintenanceMode()
        }
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }

    // Asserts that a body exists; from here contentLength is a non-null Long.
    contentLength!!
    // Headers and body are logged only up to 2500 bytes. An unknown length of -1 also passes, so a
    // chunked reply is logged.
    if (contentLength <= 2500) {

      val headers = response.headers
      for (i in 0 until headers.size) {
        appendLog(headers.name(i) + ": " + headers.value(i))
      }
      if (logBody && ResponseBodyUtils.hasBody(response)) {
        val encoding = response.headers["Content-Encoding"]
        if (encoding == null || encoding.equals("identity", ignoreCase = true)) {
          try {
            val source: BufferedSource = responseBody!!.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer()
            var charset: Charset? = utf8Charset
            val contentType: MediaType? = responseBody.contentType()
            if (contentType != null) {
              try {
                charset = contentType.charset(utf8Charset)
              } catch (e: UnsupportedCharsetException) {
                appendLog("Couldn't decode the response body; charset is likely malformed.")
                appendLog("<-- END HTTP")
                Logger.logException(e)

                flushLog();

                return response
              }
              
            }
            // Binary-looking content logs only its buffered size.
            if (!isPlainText(buffer)) {
              appendLog("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
              flushLog();
              return response
            }

            // The clone is read, so the body's own buffer keeps its bytes for the caller. A zero
            // declared length prints nothing.
            if (contentLength != 0L) {
              val bufferClone = buffer.clone()
              appendLog(bufferClone.readString(charset!!))
            }

            appendLog("<-- END HTTP (" + buffer.size + "-byte body)")
          } catch (e: Exception) {
            e.printStackTrace()
          }

        } else {
          appendLog("<-- END HTTP (encoded body omitted)")
        }
      } else {
        appendLog("<-- END HTTP")
      }
    }
    flushLog();
    return response

  }

  companion object {

    /**
     * Default charset when a content type names none.
     */
    val utf8Charset: Charset = Charset.forName("UTF-8")

    @JvmStatic
    fun isPlainText(buffer: Buffer): Boolean {
      try {
        val prefix = Buffer()
        val byteCount = if (buffer.size < 64L) buffer.size else 64L
        buffer.copyTo(prefix, 0, byteCount)

        for (i in 0..15) {
          if (prefix.exhausted()) {
            break
          }
          val codePoint = prefix.readUtf8CodePoint()
          if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
            return false
          }
        }
        return true
      } catch (e: EOFException) {
        Logger.logException(e)
        return false // Truncated UTF-8 sequence.
      }

    }


    @JvmStatic
    fun enableMaintenanceMode() {
      val integrationRequest = IntegrationRequest()
      integrationRequest.enabled = true

      if (EventDispatcherL.instance == null) {
        synchronized(EventDispatcherL::class.java) {
          if (EventDispatcherL.instance == null) {
            EventDispatcherL.instance = EventDispatcherL()
          }
        }
      }
      EventDispatcherL.instance!!.dispatch(integrationRequest)
      AuroraCommonUtils.isMediaActive = true
      AppSettings.mainPrefs.edit().putBoolean("isMaintenanceModeEnabled", true).apply()
    }
  }
}
