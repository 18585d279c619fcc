package storage

import android.content.Context
import android.content.SharedPreferences

/** The app's private store for secrets (tokens, keys). */
class SecurePreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

    fun editor(): SharedPreferences.Editor = preferences.edit()
}
