package app.network

/**
 * The one holder shared by every NetworkMonitor that AppHelper builds.
 */
class NetworkCallbackHolder {

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: NetworkCallbackHolder? = null
    }
}
