package storage

import android.content.Context
import appcontext.AppContextHolder

/**
 * The app's private key-value store for account settings ("secure_prefs" preferences file).
 */
object SecureStorage {

    private const val PREFS = "secure_prefs"

    private fun prefs() = AppContextHolder.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = prefs().getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }
}
