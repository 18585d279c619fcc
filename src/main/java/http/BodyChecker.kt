package http

import okhttp3.Response
import java.net.HttpURLConnection

/**
 * Tells whether a response carries a body: not for HEAD, 1xx, 204 or 304, unless a length or
 * chunked encoding says otherwise.
 */
object BodyChecker {
    @JvmStatic
    fun hasBody(response: Response): Boolean {
        if (response.request.method == "HEAD") return false
        val code = response.code
        if ((code < 100 || code >= 200) && code != HttpURLConnection.HTTP_NO_CONTENT && code != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true
        }
        val contentLength = response.header("Content-Length")?.toLongOrNull() ?: -1L
        return contentLength != -1L || "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)
    }
}
