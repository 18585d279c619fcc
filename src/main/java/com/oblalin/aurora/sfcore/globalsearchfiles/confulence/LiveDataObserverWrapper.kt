package com.oblalin.aurora.sfcore.globalsearchfiles.confulence

import androidx.lifecycle.Observer

/** An observer that hands each value to block; kind names the call site that built it. */
class LiveDataObserverWrapper<T>(private val block: (T?) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
