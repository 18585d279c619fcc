package com.oblalin.aurora.commons.eventbus

/** Connectivity as the network monitor reports it. */
enum class NetworkState { NETWORK_STATE_CONNECTED, NETWORK_STATE_NOT_CONNECTED }
