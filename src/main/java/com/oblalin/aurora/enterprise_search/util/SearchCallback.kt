package com.oblalin.aurora.enterprise_search.util

/** Told when a search result or filter row is tapped (selected or deselected). */
interface SearchCallback {
    fun onItemClick(item: Any?)
}
