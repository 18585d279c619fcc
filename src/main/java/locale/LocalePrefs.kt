package locale

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's chosen app language, kept in the "locale_prefs" preferences file.
 */
class LocalePrefs(context: Context?) {

    val editor: SharedPreferences.Editor? = context?.getSharedPreferences("locale_prefs", Context.MODE_PRIVATE)?.edit()
}
