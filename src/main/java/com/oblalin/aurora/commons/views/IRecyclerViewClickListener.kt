package com.oblalin.aurora.commons.views

/** Told which item of a list was clicked. */
interface IRecyclerViewClickListener {
    fun onItemClick(item: Any?)
}
