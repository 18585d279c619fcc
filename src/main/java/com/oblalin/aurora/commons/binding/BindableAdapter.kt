package com.oblalin.aurora.commons.binding

/** An adapter that a binding adapter hands its list to. */
interface BindableAdapter {
    fun setData(data: Any?)
}
