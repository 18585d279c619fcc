package app.featureflags

import android.os.Handler
import android.os.Looper
import account.AccountSession
import app.flags.dispatch.FlagDispatcher
import appcontext.AppContextHolder
import io.harness.cfsdk.CfClient
import session.UserSession

/**
 * Starts the feature-flag client with the org's Harness key (kept by UserSession for the core app,
 * by AccountSession for zeus). FlagDispatcher handles the authorization and reads the flags.
 */
object FeatureFlagInitializer {

    private const val FETCH_DELAY_MS = 5000L
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val fetch = Runnable { initializeClient() }

    @JvmStatic
    fun initializeClient() {
        val key = if (AppContextHolder.instance.environment == 1) UserSession.harnessKey else AccountSession.harnessKey
        if (key.isNullOrBlank()) {
            return
        }
        CfClient.getInstance().initialize(AppContextHolder.instance, key, FlagDispatcher(0))
    }

    @JvmStatic
    fun initialize() = initializeClient()

    /** Fetches the flags once more shortly after start-up. */
    @JvmStatic
    fun scheduleFetch() {
        handler.removeCallbacks(fetch)
        handler.postDelayed(fetch, FETCH_DELAY_MS)
    }

    @JvmStatic
    fun cancelFetch() {
        handler.removeCallbacks(fetch)
    }
}
