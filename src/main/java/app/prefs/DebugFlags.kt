package app.prefs

import android.content.Context
import appcontext.AppContextHolder

/**
 * Writes and reads UserPrefs' persisted values. String values live in the same private
 * "NextPageTokenPopular" preferences file as the flags; a missing value reads as "".
 */
object DebugFlags {

    private const val PREFS = "NextPageTokenPopular"

    @JvmStatic
    fun getValue(key: String): String =
        AppContextHolder.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "") ?: ""

    @JvmStatic
    fun setValue(key: String, value: String?) {
        AppContextHolder.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun setBoolean(context: Context, name: String, mode: Int, key: String, value: Boolean) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun setInt(context: Context, name: String, mode: Int, key: String, value: Int) {
        context.getSharedPreferences(name, mode).edit().putInt(key, value).apply()
    }
}
