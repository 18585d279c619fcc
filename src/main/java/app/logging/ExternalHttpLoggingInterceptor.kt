/*
 * Logs requests and responses that pass through it, forces a JSON Accept header and reacts to
 * failed replies. Like AppHttpLoggingInterceptor, it sends everything to a fixed URL while
 * AuroraCommonUtils.isMediaActive is set. context has to be assigned from outside; while it is
 * null, requests pass without logging. On a 401, or on a non-200 reply with an HTML content type,
 * it either stores or signals a 500 error, or renews the access token and retries once. The log
 * lines gather in logBuffer and are written in one logger call before the final return.
 */
package app.logging

import android.content.Context
import app.auth.token.TokenManager
import app.core.FeedEventDispatcher
import app.interceptor.BaseLoggingInterceptor
import logging.Logger
import app.session.SessionUtils
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.networking.interceptor.Level
import com.oblalin.aurora.networking.interceptor.zeus.HttpLoggingInterceptor
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

class ExternalHttpLoggingInterceptor : BaseLoggingInterceptor() {

  /**
   * Must be set by the owner; the version lookup and logging depend on it.
   */
  var context: Context? = null

  val logger = HttpLoggingInterceptor.Logger.DEFAULT
  var logBuffer: String? = null

  /**
   * Appends msg on a new line. If that throws, the text so far is written and cleared and msg is
   * dropped.
   */
  fun appendLog(msg: String) {
    val logger = this.logger
    try {
      logBuffer = (logBuffer + System.getProperty("line.separator")
        + msg)
    } catch (e: OutOfMemoryError) {
      logger.log(logBuffer.toString())
      logBuffer = ""
      e.printStackTrace()
    } catch (e: Exception) {
      logger.log(logBuffer.toString())
      logBuffer = ""
      e.printStackTrace()
    }
  }

  override fun intercept(chain: Interceptor.Chain): Response {

    val _level = level
    var request = chain.request()

    if (AuroraCommonUtils.isMediaActive) {
      val builder = request.newBuilder()
      builder.url("https://intranet.example")
      return chain.proceed(builder.build())
    }

    // Determine app version name
    var versionName: String? = null
    // A null context throws inside this try, so the failure is only logged.
    try {
      val pInfo = context!!.packageManager.getPackageInfo(context!!.packageName, 0)
      versionName = pInfo.versionName
    } catch (e: Exception) {
      Logger.logException(e)
      e.printStackTrace()
    }

    val urlBuilder = request.newBuilder()
    urlBuilder.url(request.url)
    request = urlBuilder.build()

    // If we're not doing logging, then proceed as normal
    if (_level == Level.NONE) {
      return chain.proceed(request)
    }

    // If no context provided, proceed without logging
    if (context == null) {
      return chain.proceed(request)
    }


    // Request JSON responses
    var builder = request.newBuilder()

    builder.header("Accept", "application/json")

    request = builder.build()

    // Figure out flags for status
    val logBody: Boolean = _level === Level.BODY
    val logHead: Boolean = logBody || _level === Level.HEADERS
    var hasBody: Boolean = request.body != null;

    //Figure out information about the connection
    val conn = chain.connection()
    val proto = conn?.protocol() ?: Protocol.HTTP_1_1

    // Request line status
    val log = "--> " + request.method + ' ' + request.url + ' ' + proto
    logBuffer = if (logHead || !hasBody) {
      log
    } else {
      val body = request.body
      "${log} (${body!!.contentLength()}-byte body)"
    }

    // Request headers are logged only at HEADERS or BODY level, and no request or response body
    // text is printed at any level.
    if (logHead) {
      if (hasBody) {
        // Request content type
        var reqType = request.body!!.contentType()
        if (reqType != null) {
          appendLog("Content-Type: " + reqType)
          reqType.toString().contains("text/html")
        }
        // Request content length
        var reqLen = request.body!!.contentLength()
        if (reqLen != -1L) {
          appendLog("Content-Length: " + reqLen)
        }
      }
      // Request headers
      var headers = request.headers
      for (i in 0 until headers.size) {
        val name = headers.name(i)
        // Skip content-type and content-length headers since they're logged above
        if (!"Content-Type".equals(name, ignoreCase = true)
          && !"Content-Length".equals(name, ignoreCase = true)) {
          appendLog(name + ": " + headers.value(i))
        }
      }

    }


    val startNs = System.nanoTime()
    var response = chain.proceed(request)
    var responseMediaType: String? = ""

    if (response.headers != null) {
      responseMediaType = response.headers["Content-Type"]
    }

    // && binds tighter than ||, so this reads as 401 OR (HTML content type AND not 200). For
    // example, an HTML 500 enters, and a JSON 404 does not.
    if (response.code == 401 || responseMediaType != null && responseMediaType.contains("text/html") && response.code != 200) {
      // A 500 can reach this point only through the HTML branch.
      if (response.code == 500) {
        // For the org-info request, the raw error body is stored through
        // SessionUtils.setErrorMessage, and peekBody leaves the response readable.
        if (request.url.toString().contains("apex/DataServerRW?target=mobileutilitydataserver&action=getBasicOrgInfo&origin=mobile")) {
          val body = response.peekBody(Long.MAX_VALUE).string()

          SessionUtils.setErrorMessage(body)
        } else {
          // Other HTML 500s create the feed dispatcher if it is absent and call emitTrue, logged
          // as a logout.
          if (FeedEventDispatcher.instance == null) {
            synchronized(FeedEventDispatcher::class.java) {
              if (FeedEventDispatcher.instance == null) {
                FeedEventDispatcher.instance = FeedEventDispatcher()
              }
            }
          }
          FeedEventDispatcher.instance!!.emitTrue()

          Logger.log("Logout", "logging out from ExternalHttpLoggingInterceptor")
          response.peekBody(1000L)
        }
      } else {
        // A 401 or other HTML non-200 reply gets one token renewal, only when an org instance URL
        // is set, then a retry with the new bearer token.
        var bodyClosed = false
        try {
          var newAccessToken: String? = null
          if (AppUtils.isValidString(SessionUtils.getOrgSfInstanceUrl())) {
            newAccessToken = TokenManager.getHelper().renewAccessToken()
            if (newAccessToken != null && !newAccessToken.equals("")) {
              try {
                response.body!!.close()
              } catch (e: Exception) {
                Logger.logException(e)
              }
              // Once the original body is closed that response can no longer be returned. The
              // catch then rethrows as an IOException, wrapping other exception types.
              bodyClosed = true
              builder.header("Accept", "application/json")
              builder.header("Authorization", "Bearer $newAccessToken")
              request = builder.build()
              response = chain.proceed(request)
            }
          }
        } catch (e: Exception) {
          Logger.logException(e)
          if (bodyClosed) throw e as? java.io.IOException ?: java.io.IOException(e)
        }
      }
    }

    // When a retry happened, tookMs includes it.
    val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
    val responseBody = if (response != null) response.body else null
    val contentLength = responseBody?.contentLength()
    if (responseBody != null) {
      var bodySize = if (!logHead) ", " + when (contentLength) {
        -1L -> "unknown-length"
        else -> "${contentLength}-byte"
      } + " body" else ""

      appendLog("<-- " + response.code + ' ' + response.message + ' ' + response.request.url + " (" + tookMs + "ms" + bodySize + ")")

    }
    // Requires a body; with one, all buffered lines are written as one entry and the buffer is
    // cleared.
    contentLength!!.run {
      logger.log(logBuffer.toString())
      logBuffer = ""
    }
    return response
  }

  companion object {
    val UTF8 = Charset.forName("UTF-8")
  }

}
