package androidx.compose.ui.text.font

import android.os.Bundle
import session.UserSession

/** Fills analytics event parameters: the signed-in user's id under userIdKey and value under key. */
object AnalyticsBundleHelper {
    @JvmStatic
    fun putEventParams(bundle: Bundle, userIdKey: String, key: String, value: String?) {
        bundle.putString(userIdKey, UserSession.getUserId())
        bundle.putString(key, value)
    }
}
