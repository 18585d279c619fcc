package helpers

import app.session.SessionUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The app's base URL from the session, and URL checks. */
object UrlHelper {
    @JvmStatic
    fun getBaseUrl(): String = SessionUtils.getBaseUrl()

    /** True for an absolute http(s) URL. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = url != null && url.trim().toHttpUrlOrNull() != null
}
