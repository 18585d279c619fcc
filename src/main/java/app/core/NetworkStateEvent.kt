package app.core

import com.oblalin.aurora.commons.eventbus.NetworkState

/** A connectivity change posted to the screens that show an offline banner. */
class NetworkStateEvent(val networkState: NetworkState?)
