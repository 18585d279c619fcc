package com.oblalin.aurora.sfcore.utils

import androidx.lifecycle.MutableLiveData

/** Screen-to-screen channels of live data, kept by number in a shared registry. */
object LiveDataBus {
    /** The channels created so far, by number. */
    object ChannelRegistry {
        @JvmField
        val channels = HashMap<Int, Any>()
    }

    /** One channel: observers see each value posted on it. */
    class BusChannel : MutableLiveData<Any?>()
}
