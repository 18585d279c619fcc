package com.oblalin.aurora.sfcore.loginflow.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Emits true while at least one network with internet is available, false when the last one is
 * lost. Networks are tracked only while the live data has active observers.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetworks: MutableSet<Network> = HashSet()

    private var networkCallback: ConnectivityCallback? = null

    fun setConnected(connected: Boolean) = postValue(connected)

    override fun onActive() {
        val callback = ConnectivityCallback(this)
        networkCallback = callback
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
    }

    override fun onInactive() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
    }
}
