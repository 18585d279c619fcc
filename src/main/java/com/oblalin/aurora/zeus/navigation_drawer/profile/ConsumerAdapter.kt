package com.oblalin.aurora.zeus.navigation_drawer.profile

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value to [block]; [id] tells the call sites apart in logs. */
class ConsumerAdapter<T>(private val block: (T) -> Unit, val id: Int) : Consumer<T> {
    override fun accept(value: T) {
        block(value)
    }
}
