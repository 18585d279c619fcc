/*
 * Mirrors network availability into a ConnectionLiveData by keeping its activeNetworks collection
 * and connected flag in step. onAvailable adds a network only when it reports internet capability,
 * and onLost removes it whatever its capabilities. Both handlers change the collection and the
 * flag on the main dispatcher, and connected is true while at least one network is tracked.
 */
package com.oblalin.aurora.sfcore.loginflow.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectivityCallback(private val liveData: ConnectionLiveData) : ConnectivityManager.NetworkCallback() {

    /**
     * Connected turns false only when the last tracked network is lost: with two tracked, losing
     * one leaves a size of 1, so the flag stays true.
     */
    override fun onLost(network: Network) {
        CoroutineScope(Dispatchers.Main).launch {
            liveData.activeNetworks.remove(network)
            liveData.setConnected(liveData.activeNetworks.size > 0)
        }
    }

    override fun onAvailable(network: Network) {
        val networkCapabilities = liveData.connectivityManager.getNetworkCapabilities(network)
        // A null capabilities result counts as no internet, so such networks never count toward
        // connected.
        val hasNetworkConnection =
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (hasNetworkConnection) {
            CoroutineScope(Dispatchers.Main).launch {
                // Network bookkeeping happens on the main thread
                withContext(Dispatchers.Main) {
                    liveData.activeNetworks.add(network)
                    liveData.setConnected(liveData.activeNetworks.size > 0)
                }
            }
        }
    }
}
