package com.oblalin.aurora.sfcore.uploadvideo.viewmodel

import io.reactivex.functions.Consumer

/**
 * Hands each value of a stream to a Kotlin function; mode tells which subscriber it is (24: the
 * newsletter screens' background observer).
 */
class FunctionConsumer(val target: Any, val mode: Int) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }
}
