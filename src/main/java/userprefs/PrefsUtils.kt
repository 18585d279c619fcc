package userprefs

import android.content.Context
import storage.SecureStorage

/**
 * Small preference writes by file name, and the secure store's strings.
 */
object PrefsUtils {

    @JvmStatic
    fun putBoolean(context: Context, fileName: String, mode: Int, key: String, value: Boolean) {
        context.getSharedPreferences(fileName, mode).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getSecureString(key: String): String = SecureStorage.getString(key) ?: ""

    @JvmStatic
    fun putSecureString(key: String, value: String?) = SecureStorage.putString(key, value)
}
