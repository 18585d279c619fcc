package com.oblalin.aurora.commons.callback

/** A screen told about a back press (or other yes/no callback) by what it hosts. */
interface BackPressHandler {
    fun onCallbackReceived(value: Boolean?)
}
