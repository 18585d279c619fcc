package app.http

import java.net.HttpURLConnection
import okhttp3.Response

object ResponseBodyUtils {
    /** Whether the response carries a body, by its method, status and length headers. */
    @JvmStatic
    fun hasBody(response: Response): Boolean {
        if (response.request.method == "HEAD") return false
        val code = response.code
        if ((code < 100 || code >= 200) && code != HttpURLConnection.HTTP_NO_CONTENT && code != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true
        }
        val length = response.headers["Content-Length"]?.toLongOrNull() ?: -1L
        return length != -1L || "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)
    }
}
