package com.oblalin.aurora.sfcore.views

/** Told which item of a list was clicked. */
interface IRecyclerViewClickListener<T> {
    fun onItemClick(t: T)
}
