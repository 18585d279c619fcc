package prefs

import appcontext.AppContextHolder

/**
 * Strings kept in the app's main preferences file for the signed-in user.
 */
object SharedPrefsHelper {

    @JvmStatic
    fun putString(key: String, value: String?) {
        AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putString(key, value).apply()
    }
}
