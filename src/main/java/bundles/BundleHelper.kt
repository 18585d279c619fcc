package bundles

import android.os.Bundle
import app.prefs.UserPrefs

/** Analytics event parameters. */
object BundleHelper {
    /** Puts the signed-in person's id under userKey and value under key. */
    @JvmStatic
    fun putParams(bundle: Bundle, userKey: String, key: String, value: String?) {
        bundle.putString(userKey, UserPrefs.getPeopleId())
        bundle.putString(key, value)
    }
}
