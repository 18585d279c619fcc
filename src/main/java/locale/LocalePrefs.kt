package locale

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's chosen app language, kept in the "locale_prefs" preferences file.
 */
class LocalePrefs(context: Context?) {

    private val prefs: SharedPreferences? = context?.getSharedPreferences("locale_prefs", Context.MODE_PRIVATE)

    /** The language the user chose in the app, else the device's. */
    fun getPersistedLocale(): String = prefs?.getString("locale", null) ?: java.util.Locale.getDefault().language

    val editor: SharedPreferences.Editor? = context?.getSharedPreferences("locale_prefs", Context.MODE_PRIVATE)?.edit()
}
