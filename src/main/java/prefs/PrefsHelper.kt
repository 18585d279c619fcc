package prefs

import android.content.Context
import app.config.tasks.DatabaseTaskRunner

/**
 * Writes single values: into a named preferences file, or (by key alone) into the app config
 * table of the database, where the session values of a signed-in user are kept.
 */
object PrefsHelper {

    @JvmStatic
    fun putInt(context: Context, file: String, mode: Int, key: String, value: Int) {
        context.getSharedPreferences(file, mode).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(context: Context, file: String, mode: Int, key: String, value: Boolean) {
        context.getSharedPreferences(file, mode).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        DatabaseTaskRunner.updateAppConfig(key, value ?: "")
    }

    @JvmStatic
    fun getString(key: String): String = DatabaseTaskRunner.queryAppConfig(key) ?: ""
}
