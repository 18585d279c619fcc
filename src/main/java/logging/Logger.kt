package logging

import android.util.Log

/**
 * The app's log facade: tagged lines and exceptions go to the platform log.
 */
object Logger {

    /** A repeating task (polling) and the handler that posts it; unset until one is scheduled. */
    @JvmField
    var pendingTask: Runnable? = null

    @JvmField
    var handler: android.os.Handler? = null

    /** Set while the newsletter screens' background observer is registered (BaseNewsletterActivity). */
    @JvmField
    var observerAdded: Boolean = false

    private const val TAG = "Aurora"

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.d(tag ?: TAG, message ?: "")
    }

    /** Logs the delegated award that was opened. */
    @JvmStatic
    fun logDelegate(context: android.content.Context?, item: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem?) {
        Log.d(TAG, "delegate ${item?.id} ${item?.name} ${item?.status}")
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message ?: "")
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message ?: "")
    }

    @JvmStatic
    fun logInfo(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message ?: "")
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag ?: TAG, message ?: "")
    }

    @JvmStatic
    fun logException(e: Throwable?) {
        Log.e(TAG, e?.message ?: "exception", e)
    }

    @JvmStatic
    fun logError(e: Throwable?) {
        Log.e(TAG, e?.message ?: "error", e)
    }

    /** Zeus product-analytics event: recorded by the analytics tracker. */
    @JvmStatic
    fun logEvent(event: com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents, properties: org.json.JSONObject) {
        analytics.MixPanelTracker.track(event, properties)
    }

    @JvmStatic
    fun onNewsletterDeeplink() {
        Log.i(TAG, "newsletter deeplink")
    }
}
