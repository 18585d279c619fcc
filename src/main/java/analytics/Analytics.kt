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

    /** Records an analytics event of [platform] under [category]. */
    @JvmStatic
    fun logEvent(platform: String, category: String, event: String) = track(platform, category, event)

    @JvmStatic
    fun getInstance(): Analytics = this

    /** The screen last sent with sendScreenView, as event names are made from it. */
    var eventName: String? = null

    /** Logs a screen view and remembers it as the current screen. */
    fun sendScreenView(activity: android.app.Activity?, screenName: String, screenClass: String?) {
        eventName = screenName
        AnalyticsManager.instance.logScreenView(activity, screenName, screenClass)
    }

    /** Puts the signed-in user's id under [userKey] and [type] under [typeKey]. */
    @JvmStatic
    fun putUserAndType(bundle: android.os.Bundle, userKey: String, typeKey: String, type: String?) {
        bundle.putString(userKey, app.prefs.UserPrefs.getUserId())
        bundle.putString(typeKey, type)
    }

    fun track(platform: String, category: String, event: String) = logging.Logger.log("Analytics", "$platform/$category/$event")

    /** The view a weak reference still holds; the caller asks only while the view is alive. */
    @JvmStatic
    fun resolveView(ref: java.lang.ref.WeakReference<android.view.View>?): android.view.View = ref!!.get()!!

    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    /** As putString: the session value kept for the next start. */
    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    /** The stored value, or "" when none. */
    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, "") ?: ""

    @JvmStatic
    fun getValue(key: String): String = getString(key)

    /** Stores a user or org property (the Coveo org id, the e-mail) under its key. */
    @JvmStatic
    fun setProperty(key: String, value: String?) = putString(key, value)

    /** Ends the emitter's stream with the error named by message ("404", "403", "Genric" ...). */
    @JvmStatic
    fun onError(message: String, emitter: io.reactivex.ObservableEmitter<*>) {
        emitter.onError(Throwable(message))
    }
}
