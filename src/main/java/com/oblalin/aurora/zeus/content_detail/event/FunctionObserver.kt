/*
 * Adapts a one-argument function into a lifecycle Observer and passes each changed value to it.
 */
package com.oblalin.aurora.zeus.content_detail.event

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Nothing, Unit>, val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) = (function as Function1<Any?, Unit>)(value)
    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun hashCode(): Int = function.hashCode()
}
