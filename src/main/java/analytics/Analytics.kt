package analytics

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/**
 * Key/value store of the settings that the org config delivers (service URLs, names, colours),
 * kept in the app's main preferences file so that they are cleared with it on sign-out.
 */
object Analytics {

    private fun prefs(): SharedPreferences =
        AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    /** The stored value, or "" when none. */
    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, "") ?: ""

    @JvmStatic
    fun getValue(key: String): String = getString(key)

    /** Ends the emitter's stream with the error named by message ("404", "403", "Genric" ...). */
    @JvmStatic
    fun onError(message: String, emitter: io.reactivex.ObservableEmitter<*>) {
        emitter.onError(Throwable(message))
    }
}
