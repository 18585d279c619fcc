package com.oblalin.aurora.recognition_hub.dashboard.fragments

import androidx.lifecycle.Observer

/** An Observer that hands each value to [block]; [kind] names the call site. */
class ObserverAdapter<T>(private val block: (T) -> Unit, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = block(value)
}
