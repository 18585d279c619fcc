/*
 * Writes org-level settings into AppSettings.prefs, each with an asynchronous apply; only the
 * Confluence name is also kept in memory.
 */
package session

import app.events2.AppSettings
import com.google.gson.Gson

/**
 * The org's mobile app categories, Confluence name and deploy environment, kept in the app's
 * settings file.
 */
object MobileCategoryStore {

    @JvmField
    var confluenceName: String? = null

    @JvmStatic
    fun setMobileAppCategories(categories: List<*>?) {
        // A null list is stored as an empty JSON array, so the stored value is a JSON array even
        // for null input.
        AppSettings.prefs.edit().putString("mobileAppCategory", Gson().toJson(categories ?: emptyList<Any>())).apply()
    }

    @JvmStatic
    fun setMobileCategory(categories: List<*>?) = setMobileAppCategories(categories)

    @JvmStatic
    fun setConfluenceName(name: String?) {
        confluenceName = name
        AppSettings.prefs.edit().putString("confluenceName", name).apply()
    }

    @JvmStatic
    fun setDeployEnv(deployEnv: String?) {
        AppSettings.prefs.edit().putString("deploy_env", deployEnv).apply()
    }
}
