package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.core.AppEventBus
import app.prefs.UserPrefs

/**
 * Watches connectivity for the whole app, records it in UserPrefs (setNetworkAvailable) and
 * posts the changes on AppEventBus.
 * AppHelper.getNetworkMonitor builds the single instance with its request and manager.
 */
class NetworkMonitor : ConnectivityManager.NetworkCallback() {

    var networkRequest: NetworkRequest? = null
    var connectivityManager: ConnectivityManager? = null
    var callbackHolder: NetworkCallbackHolder? = null

    /** Records the current state once, before callbacks arrive. */
    fun startMonitoring() {
        UserPrefs.getSharedInstance().setNetworkAvailable(isNetworkConnected(connectivityManager))
    }

    override fun onAvailable(network: Network) {
        UserPrefs.getSharedInstance().setNetworkAvailable(true)
        AppEventBus.getBus().subject.onNext(AppEventBus.AppEvent.NETWORK_ONLINE)
    }

    override fun onLost(network: Network) {
        val connected = isNetworkConnected(connectivityManager)
        UserPrefs.getSharedInstance().setNetworkAvailable(connected)
        if (!connected) {
            AppEventBus.getBus().subject.onNext(AppEventBus.AppEvent.NETWORK_OFFLINE)
        }
    }

    companion object {
        @JvmField
        var instance: NetworkMonitor? = null

        /** True when the active network has internet capability. */
        @JvmStatic
        fun isNetworkConnected(connectivityManager: ConnectivityManager?): Boolean {
            val manager = connectivityManager ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
